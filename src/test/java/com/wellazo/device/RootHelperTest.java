/*
 * Checks through the device log that only the positive buttons of RootHelper's reboot dialogs run
 * commands as root.
 */
package com.wellazo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.wellazo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RootHelperTest extends AppTest {

  @Test
  public void rebootButtonsReachTheDeviceAndTheOthersDoNot() throws Exception {
    Activity activity = Robolectric.setupActivity(Activity.class);
    RootHelper.notifyAppChanged(activity);
    // Cancelling both dialogs must leave the device log empty.
    press(DialogInterface.BUTTON_NEGATIVE);
    RootHelper.rebootToRecovery(activity);
    press(DialogInterface.BUTTON_NEGATIVE);
    assertEquals("", deviceLog());

    RootHelper.notifyAppChanged(activity);
    press(DialogInterface.BUTTON_POSITIVE);
    RootHelper.rebootToRecovery(activity);
    press(DialogInterface.BUTTON_POSITIVE);
    // Confirming both dialogs leaves a plain reboot line, followed by the su command for rebooting
    // to recovery and the reboot that command ran.
    assertTrue(deviceLog(), deviceLog().endsWith("reboot \nsu: reboot recovery;exit\nreboot recovery\n"));
  }
}
