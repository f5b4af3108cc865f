/*
 * Starts UpdaterService under Robolectric and follows one update to its end. The APK that
 * StubServer serves is unsigned. The service must post Downloading, then Download failed, delete
 * apkFile and stop itself.
 */
package com.wellazo.toolbox.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.wellazo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class UpdaterServiceTest extends AppTest {

  @Test
  public void anApkNotSignedWithTheAppsKeyEndsInFailure() throws Exception {
    ShadowNotificationManager notifications = shadowOf((NotificationManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    UpdaterService service = Robolectric.buildService(UpdaterService.class, new Intent()).create().startCommand(0, 1).get();
    assertEquals("Downloading", service.notification.tickerText.toString().trim());
    // The failure arrives after startCommand returns, so the test polls notification 0 until its
    // text changes.
    waitUntil(() -> "Download failed.".equals(notifications.getNotification(0).extras.getString(Notification.EXTRA_TEXT)));
    assertFalse(service.apkFile.exists());
    assertTrue(shadowOf(service).isStoppedBySelf());
  }
}
