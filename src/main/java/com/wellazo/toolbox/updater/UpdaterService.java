/*
 * Started service that downloads an app update APK and reports progress in a status-bar
 * notification. onStartCommand picks the target file, shows a 0% notification and starts a
 * DownloadTask thread, which calls downloadFile to stream the response to disk while updating the
 * notification. The package-private fields are shared state: they are filled in onStartCommand
 * before the thread starts and then read by DownloadTask and UpdaterHandler.
 */
package com.wellazo.toolbox.updater;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.wellazo.toolbox.M44Toolbox;
import com.wellazo.toolbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdaterService extends Service {

	/**
	 * Streams strUrl into file, overwriting its contents, and returns the number of bytes written.
	 * A 404 or any I/O error propagates as an exception after the finally block has closed the
	 * connection and streams.
	 */
	public long downloadFile(String strUrl, File file) throws Exception {
		URL url;
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream os = null;
		long length = 0;
		try {
			url = new URL(strUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);

			int totalLength = conn.getContentLength();

			if (conn.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			is = conn.getInputStream();
			os = new FileOutputStream(file, false);

			byte[] buffer = new byte[4096];

			int readLen = 0; // bytes read in this chunk
			int counter = 0;
			while ((readLen = is.read(buffer)) > 0) {
				os.write(buffer, 0, readLen);
				length += readLen;
				// update the notification roughly every 10 percent
				if (counter == 0
						|| (int) (length * 100 / totalLength) - 10 > counter) {
					counter += 10;
					notification.setLatestEventInfo(
							this,
							getResources().getString(
									R.string.msg_downloading),
							(int) (length * 100 / totalLength) + "%",
							pendingIntent);
					notificationManager.notify(0, notification);
				}
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (os != null) {
				os.close();
			}
		}
		return length;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	File downloadDir = null;
	File apkFile = null;
	NotificationManager notificationManager = null;
	Notification notification = null;

	Intent activityIntent = null;
	PendingIntent pendingIntent = null;

	/**
	 * The handler is created along with the service, so its messages are handled on the thread
	 * that built the service, not on the download thread.
	 */
	Handler handler = new UpdaterHandler(this);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		String sdcardState = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
			downloadDir = new File(Environment.getExternalStorageDirectory(),
					"/data/");
			if (!downloadDir.exists())
				downloadDir.mkdirs();
			apkFile = new File(downloadDir.getPath(), "m44toolbox.apk");
		} else {
			apkFile = new File(getFilesDir(), "m44toolbox.apk");
		}

		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();

		activityIntent = new Intent(this, M44Toolbox.class);
		pendingIntent = PendingIntent.getActivity(this, 0,
				activityIntent, 0);

		notification.icon = R.drawable.icon;
		notification.tickerText = getResources().getString(
				R.string.msg_downloading);
		notification.setLatestEventInfo(this,
				getResources().getString(R.string.app_name), "0%",
				pendingIntent);
		notificationManager.notify(0, notification);

		new Thread(new DownloadTask(this)).start();
		return super.onStartCommand(intent, flags, startId);
	}

}
