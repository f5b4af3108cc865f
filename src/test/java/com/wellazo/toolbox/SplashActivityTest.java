/*
 * Tests the start screen: it shows the root state, and once starting succeeds it opens the main
 * screen and starts AStatService. A newer server version replaces that with an update dialog, and
 * a failed start shows retry and exit buttons.
 */
package com.wellazo.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.storage.PreferenceStore;

import com.wellazo.AppTest;
import com.wellazo.toolbox.service.AStatService;
import com.wellazo.toolbox.updater.UpdaterService;

import host.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SplashActivityTest extends AppTest {

  /**
   * Counts the "event START_OTHER" messages logged under that tag, one for each start attempt.
   */
  private static long startEvents() {
    return ShadowLog.getLogsForTag("FlurryAgent").stream().filter(log -> log.msg.equals("event START_OTHER")).count();
  }

  @Test
  public void startsTheDeviceThenOpensTheMainScreen() throws Exception {
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    assertEquals("Root", ((TextView) splash.findViewById(R.id.root_message)).getText().toString());
    // The forward runs asynchronously, so the test waits for finish before reading the started
    // activity and service.
    waitUntil(splash::isFinishing);
    assertEquals(M44Toolbox.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertEquals(AStatService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
    assertEquals(1, startEvents());
    // Starting also stores a forum code with the same prefix that the guest login returns.
    assertTrue(PreferenceStore.getForumCode(splash).startsWith("M44-"));
  }

  @Test
  public void aNewerVersionStopsTheForwardAndAsks() throws Exception {
    StubServer.latestVersion = 21;
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    // Waits for both the update dialog and the check-finished flag, so the decision not to forward
    // has been made.
    waitUntil(() -> latestDialog() != null && splash.checkFinished);
    waitUntil(() -> shadowOf(splash).getNextStartedService() != null);
    // The sleep and one more looper pass give any late forward its chance to run; none may start
    // the main screen.
    Thread.sleep(200);
    waitUntil(() -> true);
    assertFalse(splash.isFinishing());
    assertNull(shadowOf(splash).getNextStartedActivity());
    press(DialogInterface.BUTTON_POSITIVE);
    Intent updater = shadowOf(splash).getNextStartedService();
    assertEquals(UpdaterService.class.getName(), updater.getComponent().getClassName());
    // The updater is told to use the app name as its title.
    assertEquals(R.string.app_name, updater.getIntExtra("titleId", 0));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void cancellingTheUpdateGoesOnToTheMainScreen() throws Exception {
    StubServer.latestVersion = 21;
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    waitUntil(() -> latestDialog() != null);
    // Cancelling the update still moves on to the main screen and closes the start screen.
    press(DialogInterface.BUTTON_NEGATIVE);
    assertEquals(M44Toolbox.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void aFailedStartOffersRetryAndExit() throws Exception {
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    // Message 500 makes the handler show the failure view and hide the loading view.
    splash.handler.sendEmptyMessage(500);
    waitUntil(() -> splash.loadFailView.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, splash.loadingView.getVisibility());
    splash.findViewById(R.id.login_btn_retry).performClick();
    assertEquals(View.VISIBLE, splash.loadingView.getVisibility());
    // Retry shows loading again and repeats the start, which logs a second start event.
    waitUntil(() -> startEvents() == 2);
    splash.findViewById(R.id.login_btn_exit).performClick();
    assertTrue(splash.isFinishing());
  }
}
