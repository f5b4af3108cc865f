/*
 * Downloads an APK in the background while a status-bar notification shows progress, then opens
 * the package installer on it. onStartCommand picks the target file, builds the shared
 * notification (id 0) and starts a thread that runs DownloadRunnable with this service.
 * downloadFile streams a URL into a file and refreshes that notification as bytes arrive. The
 * handler treats message 0 as success: it clears the notification, stops the service and opens the
 * install view. It treats message 1 as failure: it shows a failure text and stops. onStartCommand
 * fills the fields, so it must run before downloadFile or the handler uses them.
 */
package com.wellazo.toolbox.toolhero;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.wellazo.toolbox.M44Application;
import com.wellazo.toolbox.M44Toolbox;
import com.wellazo.toolbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdaterToolHeroService extends Service {

    File dataDir = null;
    /**
     * apkFile is chosen in onStartCommand and is the file the handler's success case passes to the
     * installer.
     */
    File apkFile = null;

    NotificationManager notificationManager = null;
    Notification notification = null;
    Intent mainIntent = null;
    PendingIntent contentIntent = null;

    /**
     * The no-argument constructor binds the handler to the looper of the thread that creates the
     * service, so messages sent from the download thread are handled on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Posting id 0 and then cancelling it at once removes the progress
                    // notification.
                    notificationManager.notify(0, notification);
                    notificationManager.cancel(0);
                    stopSelf();
                    try {
                        Intent intent = new Intent();
                        // NEW_TASK is needed because the activity is started from the application
                        // object rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        M44Application.getInstance().startActivity(intent);
                    } catch (Exception ex) {
                        Log.e("UpdaterToolHeroService", ex.getMessage(), ex);
                    }
                    break;
                }
                case 1: {
                    // Unlike the success case, the failure notification stays visible, and tapping
                    // it opens M44Toolbox through contentIntent.
                    notification.setLatestEventInfo(UpdaterToolHeroService.this,
                            getResources().getString(R.string.toolhero_title),
                            getResources().getString(R.string.msg_fail_download),
                            contentIntent);
                    notificationManager.notify(0, notification);
                    stopSelf();
                    break;
                }
                default:
                    stopSelf();
            }
        }

    };

    public long downloadFile(String url, File outputFile) {
        try {
            long downloadSize = 0;
            int count = 0;
            int notifiedProgress = 0;
            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection connection = null;

            try {
                URL address = new URL(url);
                connection = (HttpURLConnection) address.openConnection();
                connection.setRequestProperty("User-Agent", "PacificHttpClient");
                connection.setReadTimeout(20 * 1000);
                connection.setConnectTimeout(10 * 1000);

                int lengthOfFile = connection.getContentLength();
                if (connection.getResponseCode() == 404) {
                    throw new Exception("fail!");
                }

                is = connection.getInputStream();
                fos = new FileOutputStream(outputFile, false);
                byte[] b = new byte[4096];

                while ((count = is.read(b)) > 0) {
                    fos.write(b, 0, count);
                    downloadSize += count;
                    // Percent of the reported content length; for example, 40960 of 204800 bytes
                    // gives 20.
                    int progress = (int) (((downloadSize * 100) / lengthOfFile));
                    // Update the notification in steps of roughly 10 percent
                    if (notifiedProgress == 0 || (progress - 10) > notifiedProgress) {
                        notifiedProgress += 10;
                        notification.setLatestEventInfo(this,
                                getResources().getString(R.string.msg_downloading),
                                (int) (downloadSize * 100 / lengthOfFile) + "%",
                                contentIntent);
                        notificationManager.notify(0, notification);
                    }
                }

                return downloadSize;

            } finally {

                // The cleanup runs on both success and failure.
                if (connection != null) {
                    connection.disconnect();
                }
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Throwable t) {
            // Every failure, including the 404 case, leaves the method unwrapped and without a
            // throws clause.
            throw sneakyThrow(t);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // With external storage mounted, the APK goes into a data folder at its root, which is
            // created if absent; otherwise it goes into the app's private files directory.
            dataDir = new File(Environment.getExternalStorageDirectory(), "/data/");
            if (!dataDir.exists()) {
                dataDir.mkdirs();
            }
            apkFile = new File(dataDir.getPath(), "toolhero.apk");
        } else {
            apkFile = new File(getFilesDir(), "toolhero.apk");
        }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        mainIntent = new Intent(this, M44Toolbox.class);
        contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
        notification.icon = R.drawable.toolhero;
        notification.tickerText = getResources().getString(R.string.msg_downloading);
        notification.setLatestEventInfo(this,
                getResources().getString(R.string.toolhero_title),
                "0%",
                contentIntent);
        notificationManager.notify(0, notification);

        new Thread(new DownloadRunnable(this)).start();

        return super.onStartCommand(intent, flags, startId);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast has no runtime
        // effect, so the original throwable propagates as it is. The RuntimeException return type
        // only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
