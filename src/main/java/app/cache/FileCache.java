/*
 * Stores byte arrays as app-private files, naming each file by passing its key through
 * FileTextReader.encode, so putCache, getCache and removeCache for one key all reach the same
 * file. getCache treats a file as fresh while its last-modified time is within maxAgeMillis of
 * now. It returns null when the file is stale or a read fails. getInstance keeps one shared
 * instance.
 */
package app.cache;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {

	private static String TAG = FileCache.class.getSimpleName();
	private static FileCache instance;

	/**
	 * Only the first call builds the instance; later calls return it and ignore their context and
	 * maxAgeMillis.
	 */
	public static FileCache getInstance(Context context, long maxAgeMillis) {
		if (instance == null)
			instance = new FileCache(context, maxAgeMillis);
		return instance;
	}

	private Context context;
	private long maxAgeMillis;

	public FileCache(Context context, long maxAgeMillis) {
		this.context = context;
		this.maxAgeMillis = maxAgeMillis;
	}

	/**
	 * 设置缓存
	 */
	public boolean putCache(String key, byte[] data) {
		String fileName = FileTextReader.encode(key);
		FileOutputStream fos;
		boolean flag = false;
		try {
			// MODE_PRIVATE replaces any earlier file for the key, which also resets the
			// modification time that getCache compares against.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(data);
			fos.close();
			flag = true;
			Log.d(TAG, "putCache:" + key + ":" + data.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 获得缓存
	 */
	public byte[] getCache(String key) {
		byte[] data = null;
		String fileName = FileTextReader.encode(key);
		File file = context.getFileStreamPath(fileName);
		long currentTime = System.currentTimeMillis();
		// A missing file reports 0 here, so ts equals the current time in millis; unless
		// maxAgeMillis is that large, null is returned without opening a stream.
		long fileTime = file.lastModified();
		long ts = currentTime - fileTime;
		Log.d(TAG, "Now:" + currentTime + "  FileTime:" + fileTime + " " + ts + "  <>"
				+ maxAgeMillis);
		if (ts <= maxAgeMillis) {
			try {
				FileInputStream fis = context.openFileInput(fileName);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = fis.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				baos.close();
				fis.close();
				data = baos.toByteArray();
				Log.d(TAG, "getCache:" + key + ":" + data.length);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
			}
		}
		return data;
	}

	/**
	 * 移走缓存
	 */
	public void removeCache(String key) {
		String fileName = FileTextReader.encode(key);
		File file = context.getFileStreamPath(fileName);
		file.delete();
		Log.d(TAG, "removeCache");
	}
}
