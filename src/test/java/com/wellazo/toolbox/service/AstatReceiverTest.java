/*
 * Checks that a boot broadcast starts AStatService and that both the receiver and the service
 * write their records at most once per StatConfig.interval. records counts the log lines under the
 * StatConfig tag that begin with a given event name, read after the main looper has run.
 */
package com.wellazo.toolbox.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.wellazo.AppTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stat.agent.core.StatConfig;

public class AstatReceiverTest extends AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private static int records(String event) {
    return (int) ShadowLog.getLogsForTag("StatConfig").stream().filter(log -> log.msg.startsWith(event)).count();
  }

  @Test
  public void bootStartsTheServiceAndConnectivityRecordsOncePerInterval() {
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    // Broadcasts are delivered on the main looper, so it is idled before checking.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(AStatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    // Two changes within one interval give a single record.
    assertEquals(1, records("AstatReceiver_CONN_CHANGE"));
  }

  @Test
  public void theServiceRecordsEveryInterval() {
    Robolectric.buildService(AStatService.class).create();
    // Advancing the clock by two intervals gives two alive records.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StatConfig.interval * 2));
    assertEquals(2, records(AStatService.TAG + "_ALIVE"));
  }
}
