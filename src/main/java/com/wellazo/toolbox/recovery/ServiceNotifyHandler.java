/*
 * Receives the download result from DownloadVerifyRunnable and finishes the service. A 0 posts a
 * notification with the default sound that opens FlashRecoveryActivity. A 1 posts the notification
 * with the pending intent the service already held. Any other value only stops the service.
 */
package com.wellazo.toolbox.recovery;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.wellazo.toolbox.R;

class ServiceNotifyHandler extends Handler {
	final RecoveryDownloadService service;
	ServiceNotifyHandler(RecoveryDownloadService service_){
		super();
		service = service_;
	}
	@Override
	public void handleMessage(Message msg){
        switch (msg.what) {
            case 0:
				Intent activityIntent = new Intent(service,FlashRecoveryActivity.class);
                // Success replaces the service's pending intent, while the failure case reuses
                // whatever the service held before.
                service.pendingIntent = PendingIntent.getActivity(service,0,activityIntent, 0);
                service.notification.defaults = Notification.DEFAULT_SOUND;
                service.notification.setLatestEventInfo(service, service.getResources().getString(R.string.app_name), service.fileName, service.pendingIntent);
                // Both cases use id 0, so a later notification replaces an earlier one.
                service.notificationManager.notify(0, service.notification);
                service.stopSelf();
                break;
            case 1:
                service.notification.setLatestEventInfo(service, service.getResources().getString(R.string.app_name), service.fileName, service.pendingIntent);
                service.notificationManager.notify(0, service.notification);
                service.stopSelf();
                break;
            default:
                service.stopSelf();
                break;
        }
		
	}
}
