/*
 * Downloads the recovery file and checks it against the expected MD5. The result goes to the
 * service's handler as a message whose what field is 0 for success or 1 for failure.
 */
package com.wellazo.toolbox.recovery;

import android.os.Message;
import android.util.Log;

import app.cache.FileTextReader;

class DownloadVerifyRunnable implements Runnable {
	final RecoveryDownloadService service;
	Message message;
	DownloadVerifyRunnable(RecoveryDownloadService service_){
		super();
		service = service_;
		// The message is taken from the service's handler when the runnable is built, and each run
		// sends it once, from whichever branch is reached.
		message = service.handler.obtainMessage();
	}
	@Override
	public void run() {
		try {
			long recoveryFileLength = service
					.downloadFile(service.url, service.targetFile);
			String verifyFileMd5 = FileTextReader
					.computeMd5(service.targetFile);
			Log.d(RecoveryDownloadService.TAG,"recovery download md5:" + verifyFileMd5 + " check:" + service.md5);
			// Both checks must pass, so an empty download fails even when the hashes match. A null
			// expected MD5 compares unequal, and letter case is ignored.
			if (recoveryFileLength > 0 && verifyFileMd5.equalsIgnoreCase(service.md5)) {
				message.what = 0;
				service.handler.sendMessage(message);
			}else{
				message.what = 1;
				service.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during download or hashing is reported the same way as a mismatch.
			message.what = 1;
			service.handler.sendMessage(message);
		}
	}
}
