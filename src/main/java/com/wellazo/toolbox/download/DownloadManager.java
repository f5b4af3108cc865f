/*
 * Prepares the download folder under /sdcard/ and, when createThreadPool is called, a fixed pool
 * for download tasks. The constructor stores the folder in the static field before it checks
 * storage, so the field is set even when StorageUnavailableException is thrown. executor stays
 * null until createThreadPool runs.
 */
package com.wellazo.toolbox.download;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

	private Context context;
	private ExecutorService executor;
	private static File directory;

	public DownloadManager(Context context) throws StorageUnavailableException {
		this.context = context;
		directory = getDownloadDir();
		if (!new File("/sdcard/").exists()) {
			throw new StorageUnavailableException();
		}
		if (!directory.exists()) {
			directory.mkdirs();
		}
	}

	public static File getDownloadDir() {
		return new File("/sdcard/", "M44Toolbox" + "/");
	}

	public void createThreadPool() {
		// 此处创建的线程池，代表同时只能执行 5 个缓冲下载的任务。其他缓冲下载任务如果提交到线程池后，将会处于等待状态。
		executor = Executors.newFixedThreadPool(5);
	}

}
