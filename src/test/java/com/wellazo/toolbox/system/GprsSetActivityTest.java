/*
 * Shows that GprsSetActivity keeps its radio choice in Settings.System. Clicking off stores 0
 * under GPRS_SETTING and shows a toast. A second activity set up afterwards reads that 0 back,
 * checks its off radio, and stores 1 when on is clicked.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.wellazo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GprsSetActivityTest extends AppTest {

  @Test
  public void writesTheChoiceAndReadsItBack() throws Exception {
    GprsSetActivity activity = Robolectric.setupActivity(GprsSetActivity.class);
    // Nothing has been written to the setting in this test yet, and the on radio is expected to be
    // checked.
    assertTrue(activity.onRadio.isChecked());
    assertEquals("Mobile data is on", activity.statusView.getText().toString());

    activity.offRadio.performClick();
    assertEquals(0, Settings.System.getInt(activity.getContentResolver(), GprsSetActivity.GPRS_SETTING));
    assertEquals("Mobile data is off", ShadowToast.getTextOfLatestToast());

    GprsSetActivity again = Robolectric.setupActivity(GprsSetActivity.class);
    assertTrue(again.offRadio.isChecked());
    assertEquals("Mobile data is off", again.statusView.getText().toString());
    again.onRadio.performClick();
    assertEquals(1, Settings.System.getInt(activity.getContentResolver(), GprsSetActivity.GPRS_SETTING));
  }
}
