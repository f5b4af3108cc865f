/*
 * Sends a fake uncaught exception through the crash handler and checks the JSON report that
 * StubServer receives.
 */
package com.wellazo.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellazo.AppTest;

import host.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CrashHandlerTest extends AppTest {

  @Test
  public void uploadsTheReportAsJson() throws Exception {
    // Clearing the last report first means the wait can only end on this test's upload.
    StubServer.lastCrash = null;
    CrashHandler handler = CrashHandler.getInstance();
    handler.setContext(RuntimeEnvironment.getApplication());
    handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
    // The upload happens off the calling thread, so the test polls until StubServer records it.
    waitUntil(() -> StubServer.lastCrash != null);

    JSONObject report = new JSONObject(StubServer.lastCrash);
    // The report has exactly four keys: the app version, the build display string under "fy",
    // "mobile", and the error text, which begins with the exception's toString.
    assertEquals(4, report.length());
    assertEquals("2.0", report.getString("ver"));
    assertEquals(android.os.Build.DISPLAY, report.getString("fy"));
    assertTrue(report.has("mobile"));
    assertTrue(report.getString("error").startsWith("java.lang.IllegalStateException: boom"));
  }
}
