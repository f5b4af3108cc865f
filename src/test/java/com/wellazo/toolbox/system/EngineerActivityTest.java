/*
 * Tests the screen that opens the engineer mode activity and then finishes, or shows a dialog and
 * stays open when no such activity is installed.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.wellazo.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class EngineerActivityTest extends AppTest {
  private static final ComponentName ENGINEER_MODE =
      new ComponentName("com.mediatek.engineermode", "com.mediatek.engineermode.EngineerMode");

  @Before
  public void onlyInstalledScreensStart() {
    // Makes starting an activity that nothing resolves fail, so the outcome depends on whether the
    // engineer mode is registered.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
  }

  @Test
  public void opensTheEngineerModeThenCloses() throws Exception {
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    packages.addActivityIfNotPresent(ENGINEER_MODE);
    // Registers the engineer-mode component with a MAIN filter so that the start resolves.
    packages.addIntentFilterForActivity(ENGINEER_MODE, new IntentFilter(Intent.ACTION_MAIN));
    EngineerActivity activity = Robolectric.setupActivity(EngineerActivity.class);
    assertEquals(ENGINEER_MODE, shadowOf(activity).getNextStartedActivity().getComponent());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void saysSoWhenThePhoneHasNone() {
    EngineerActivity activity = Robolectric.setupActivity(EngineerActivity.class);
    // With nothing registered, the screen shows a dialog and does not finish.
    assertEquals("This phone has no MTK engineer mode.", shadowOf(latestDialog()).getMessage().toString());
    assertFalse(activity.isFinishing());
  }
}
