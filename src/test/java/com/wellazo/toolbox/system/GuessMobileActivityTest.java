/*
 * Checks GuessMobileActivity under Robolectric with the host StubServer. The web view loads the
 * device page for model robolectric with a user agent ending in M44toolbox/2.0. One back press
 * goes back one page. A server that answers 503 ends in a network-error toast and the activity
 * finishing.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.wellazo.AppTest;

import host.StubServer;

import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GuessMobileActivityTest extends AppTest {

  @Test
  public void loadsThePageTheServiceNamesWithTheAppsAgent() throws Exception {
    GuessMobileActivity activity = Robolectric.setupActivity(GuessMobileActivity.class);
    // The load may complete after setup returns, so the test polls the shadow until a URL is
    // recorded.
    waitUntil(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
    String url = shadowOf(activity.webView).getLastLoadedUrl();
    assertEquals("http://api.service.example/device?model=robolectric", url);
    assertTrue(activity.webView.getSettings().getUserAgentString().endsWith(" M44toolbox/2.0"));
    // Fetches the same URL directly to check that the server's page names the model.
    assertTrue(new String(new URL(url).openStream().readAllBytes()).contains("<h1>robolectric</h1>"));
  }

  @Test
  public void onePressOfBackStepsOnePageBack() throws Exception {
    GuessMobileActivity activity = Robolectric.setupActivity(GuessMobileActivity.class);
    shadowOf(activity.webView).pushEntryToHistory("http://api.service.example/device?model=a");
    shadowOf(activity.webView).pushEntryToHistory("http://api.service.example/device?model=b");
    shadowOf(activity.webView).pushEntryToHistory("http://api.service.example/device?model=c");
    GuessMobileKeyListener keys = new GuessMobileKeyListener(activity);
    // Both the down and the up event of one press are delivered, and a single goBack is expected,
    // so only one of them may act.
    keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
  }

  @Test
  public void withoutAReplyShowsTheNetworkErrorAndCloses() throws Exception {
    // With down set, StubServer answers every request with 503 and no body.
    StubServer.down = true;
    GuessMobileActivity activity = Robolectric.setupActivity(GuessMobileActivity.class);
    waitUntil(activity::isFinishing);
    assertEquals("Network error, please check your connection.", ShadowToast.getTextOfLatestToast());
  }
}
