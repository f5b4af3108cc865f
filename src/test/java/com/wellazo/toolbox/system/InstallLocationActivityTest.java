/*
 * Checks InstallLocationActivity under Robolectric. It shows the device's current install location
 * as a checked radio and a label. Choosing SD card sends pm setInstallLocation 2 and updates both
 * the label and a toast, and a later instance reads SD card back. With root refused, nothing is
 * checked.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellazo.AppTest;
import com.wellazo.toolbox.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InstallLocationActivityTest extends AppTest {

  @Test
  public void readsTheDevicesLocationAndAppliesANewOne() throws Exception {
    InstallLocationActivity activity = Robolectric.setupActivity(InstallLocationActivity.class);
    assertTrue(activity.autoButton.isChecked());
    assertEquals("Automatic", activity.label.getText().toString());

    activity.externalButton.performClick();
    // pm numbers install locations 0 for automatic, 1 for internal and 2 for external, so SD card
    // goes out as 2.
    assertTrue(deviceLog().contains("pm setInstallLocation 2\n"));
    assertEquals("SD card", activity.label.getText().toString());
    assertEquals("SD card", ShadowToast.getTextOfLatestToast());

    InstallLocationActivity again = Robolectric.setupActivity(InstallLocationActivity.class);
    assertTrue(again.externalButton.isChecked());
    again.findViewById(R.id.btn_back).performClick();
    assertTrue(again.isFinishing());
  }

  @Test
  public void withoutAnAnswerNothingIsChecked() throws Exception {
    refuseRoot();
    InstallLocationActivity activity = Robolectric.setupActivity(InstallLocationActivity.class);
    // -1 is RadioGroup's value for no checked button.
    assertEquals(-1, activity.locationGroup.getCheckedRadioButtonId());
    assertEquals("", activity.label.getText().toString());
  }
}
