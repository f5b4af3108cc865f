/*
 * Runs the update download off the main thread: it makes sure the target file exists, has the
 * service fetch the APK into it, and keeps the file only if its signatures match the installed
 * app's. Its one Message, obtained from the service's handler at construction, is sent with what 0
 * on success or 1 on any failure.
 */
package com.wellazo.toolbox.updater;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

class DownloadTask implements Runnable {

	final UpdaterService service;
	Message message;

	DownloadTask(UpdaterService service) {
		this.service = service;
		this.message = this.service.handler.obtainMessage();

	}

	@Override
	public void run() {
		message.what = 0;
		long fileSize = 0;
		try {
			// downloadDir stays null when external storage was not mounted, and the APK then goes
			// to internal files instead.
			if (service.downloadDir != null && !service.downloadDir.exists()) {
				service.downloadDir.mkdirs();
			}
			if (!service.apkFile.exists()) {
				service.apkFile.createNewFile();
			}
			fileSize = service.downloadFile("http://res.toolbox.example/update/m44-toolbox.apk", service.apkFile);
			// Only a non-empty download is checked and reported as success; an empty one fails.
			if (fileSize > 0) {
				// A download signed differently from this app is deleted and reported as a
				// failure, so no install intent is built for it.
				if (!hasOwnSignature(service.apkFile)) {
					service.apkFile.delete();
					throw new Exception("signature mismatch");
				}
				service.handler.sendMessage(message);
			} else {
				throw new Exception("empty download");
			}
		} catch (Exception e) {
			Log.e("UpdaterService", e.getMessage());
			message.what = 1;
			service.handler.sendMessage(message);
		}
	}

	private boolean hasOwnSignature(File apk) throws Exception {
		PackageManager pm = service.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		PackageInfo installed = pm.getPackageInfo(service.getPackageName(), PackageManager.GET_SIGNATURES);
		return Arrays.equals(installed.signatures, archive.signatures);
	}

}
