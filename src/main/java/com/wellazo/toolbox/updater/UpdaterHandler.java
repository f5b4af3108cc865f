/*
 * Turns the download thread's result into the final notification and then stops the service. A
 * what of 0 means success, 1 means failure, and any other value only stops the service.
 */
package com.wellazo.toolbox.updater;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.wellazo.toolbox.R;

class UpdaterHandler extends Handler {

	final UpdaterService service;

	UpdaterHandler(UpdaterService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Uri uri = Uri.fromFile(service.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			// Replaces the app-launch intent, so tapping the notification opens the downloaded
			// file as a package archive, which hands it to the installer.
			service.pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);

			service.notification.defaults = Notification.DEFAULT_SOUND;
			service.notification.setLatestEventInfo(service, service.getResources().getString(R.string.app_name),
					service.getResources().getString(R.string.msg_finished_download), service.pendingIntent);
			// Id 0 is the id the progress updates use, so this replaces the progress notification
			// rather than adding a second one.
			service.notificationManager.notify(0, service.notification);
			service.stopSelf();
			break;
		case 1:
			// fail to download
			service.notification.setLatestEventInfo(service, service.getResources().getString(R.string.app_name),
					service.getResources().getString(R.string.msg_fail_download), service.pendingIntent);
			service.notificationManager.notify(0, service.notification);
			service.stopSelf();
			break;
		default:
			service.stopSelf();
		}
	}

}
