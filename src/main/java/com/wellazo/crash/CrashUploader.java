/*
 * Posts a prepared crash report body to a URL on its own thread, then always kills the current
 * process in finally, whether the post succeeded or threw.
 */
package com.wellazo.crash;

import android.os.Process;
import android.util.Log;

import app.net.GzipHttpClient;

public class CrashUploader extends Thread {
	public static final String TAG = CrashUploader.class.getSimpleName();
	private String url;
	private String content;

	public CrashUploader(String url, String content) {
		this.url = url;
		this.content = content;
	}

	@Override
	public void run() {

		try {
			Log.d(TAG, "pull crash");
			GzipHttpClient.postBytes(url, null, content.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Log.d(TAG, "close crash");
			Process.killProcess(Process.myPid());
		}
	}
}
