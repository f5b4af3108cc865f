/*
 * Tests the service that downloads a server recovery image named in its start intent and reports
 * through a notification. requestFromList gets the real intent by confirming the first server
 * image in the recovery list, and start runs that intent through create and startCommand. The
 * tests check the finished file's md5, the failure notification after an md5 mismatch, and that a
 * null intent or a file name leading out of the folder posts nothing.
 */
package com.wellazo.toolbox.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.cache.FileTextReader;

import com.wellazo.AppTest;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class RecoveryDownloadServiceTest extends AppTest {
  private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
      RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

  /** Taps the server's first image in the recovery list and confirms: the service's intent. */
  private Intent requestFromList() throws Exception {
    FlashRecoveryActivity activity = Robolectric.setupActivity(FlashRecoveryActivity.class);
    // No card image exists, so the list is a footer, the server section and two server images;
    // position 2 is the first server image.
    waitUntil(() -> activity.listAdapter.getCount() == 4);
    activity.listAdapter.getView(2, null, activity.listView).performClick();
    press(DialogInterface.BUTTON_POSITIVE);
    return shadowOf(activity).getNextStartedService();
  }

  private RecoveryDownloadService start(Intent intent) {
    return Robolectric.buildService(RecoveryDownloadService.class, intent).create().startCommand(0, 1).get();
  }

  @Test
  public void downloadsTheImageAndChecksItsMd5() throws Exception {
    makeCard();
    Intent intent = requestFromList();
    assertEquals("http://api.market.example/files/cwm-recovery-6.0.img", intent.getStringExtra("url"));
    assertEquals("cwm recovery 6.0", intent.getStringExtra("title"));
    RecoveryDownloadService service = start(intent);
    // The sound default is set once the download ends, so this waits for success.
    waitUntil(() -> service.notification.defaults == Notification.DEFAULT_SOUND);
    // The file lands in /sdcard under the name taken from the URL.
    File image = new File("/sdcard/cwm-recovery-6.0.img");
    assertEquals(intent.getStringExtra("md5"), FileTextReader.computeMd5(image));
    assertEquals("cwm-recovery-6.0.img", notifications.getNotification(0).extras.getString(Notification.EXTRA_TEXT));
    assertTrue(shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void aRestartWithoutAnIntentStartsNothing() throws Exception {
    makeCard();
    RecoveryDownloadService service = Robolectric.buildService(RecoveryDownloadService.class).create().get();
    // A null intent must leave the notification unset.
    service.onStartCommand(null, 0, 2);
    assertNull(service.notification);
  }

  @Test
  public void aWrongMd5EndsInTheFailureNotification() throws Exception {
    makeCard();
    // An md5 that differs from the downloaded file's forces the failure path.
    Intent intent = requestFromList().putExtra("md5", "0123456789abcdef0123456789abcdef");
    RecoveryDownloadService service = start(intent);
    // The failure notification carries the app's name as its title, keeps the file name as text
    // and plays no sound (defaults 0).
    waitUntil(() -> "M44 Toolbox".equals(notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE)));
    assertEquals("cwm-recovery-6.0.img", notifications.getNotification(0).extras.getString(Notification.EXTRA_TEXT));
    assertEquals(0, service.notification.defaults);
  }

  @Test
  public void aFileNameOutsideTheFolderStartsNothing() throws Exception {
    makeCard();
    // The name leads out of the download folder, so the service refuses it before posting
    // anything.
    RecoveryDownloadService service = start(requestFromList().putExtra("filename", "../escape.img"));
    assertNull(service.notification);
    assertEquals(0, notifications.size());
  }
}
