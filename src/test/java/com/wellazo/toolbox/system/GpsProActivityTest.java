/*
 * Tests GpsProActivity's set and unset buttons under Robolectric. Exactly one of them is visible:
 * set when no /system/etc/gps.conf.bak exists, unset when one does. Set stages the raw gps_conf
 * resource as /sdcard/gps.conf and expects a root command that remounts /system, saves gps.conf as
 * gps.conf.bak and copies the staged file over it. Unset expects the reverse.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.wellazo.AppTest;
import com.wellazo.toolbox.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GpsProActivityTest extends AppTest {

  /**
   * Every outcome of a click is reported in a dialog, so the tests read the latest dialog's
   * message.
   */
  private String message() {
    return shadowOf(latestDialog()).getMessage().toString();
  }

  @Test
  public void setStagesTheBundledFileAndAsksTheDeviceToCopyIt() throws Exception {
    makeCard();
    GpsProActivity activity = Robolectric.setupActivity(GpsProActivity.class);
    assertEquals(View.GONE, activity.unsetButton.getVisibility());
    activity.setButton.performClick();
    assertArrayEquals(activity.getResources().openRawResource(R.raw.gps_conf).readAllBytes(),
        Files.readAllBytes(new File("/sdcard/gps.conf").toPath()));
    assertTrue(deviceLog().contains("su: mount -o remount /dev/block/mtdblock3 /system;"
        + "cat /system/etc/gps.conf > /system/etc/gps.conf.bak;cat /sdcard/gps.conf > /system/etc/gps.conf;"));
    assertEquals(View.VISIBLE, activity.unsetButton.getVisibility());
    assertEquals("Fast GPS settings applied.", message());
  }

  @Test
  public void unsetRestoresTheSavedFile() throws Exception {
    // Only the backup file is created here, and its presence alone must make the activity hide the
    // set button.
    File saved = new File(makeDir("/system/etc"), "gps.conf.bak");
    Files.write(saved.toPath(), "NTP_SERVER=old\n".getBytes());
    GpsProActivity activity = Robolectric.setupActivity(GpsProActivity.class);
    assertEquals(View.GONE, activity.setButton.getVisibility());
    activity.unsetButton.performClick();
    assertTrue(deviceLog().contains("cat /system/etc/gps.conf.bak > /system/etc/gps.conf;rm /system/etc/gps.conf.bak;"));
    // The click must also remove gps.conf.bak from the test's file system.
    assertFalse(saved.exists());
    assertEquals(View.VISIBLE, activity.setButton.getVisibility());
    assertEquals("The original GPS settings are back.", message());
  }

  @Test
  public void withoutACardOrRootNothingIsCopied() throws Exception {
    GpsProActivity activity = Robolectric.setupActivity(GpsProActivity.class);
    activity.setButton.performClick();
    assertEquals("The GPS settings could not be staged on the SD card.", message());
    // The first click fails at staging because no makeCard() ran. After refuseRoot() the message
    // changes, and neither click may log a command that names gps.conf.
    refuseRoot();
    activity.setButton.performClick();
    assertEquals("This needs a rooted phone.", message());
    assertFalse(deviceLog().contains("gps.conf"));
  }
}
