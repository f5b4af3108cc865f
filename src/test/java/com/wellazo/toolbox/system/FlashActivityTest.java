/*
 * Tests the tools tab of the main screen. openToolsTab finds the ListView in the first child of
 * the content frame, and click performs an item click and returns the activity started from the
 * FlashActivity that owns the list, or null. The tests map each of the 16 entries to its screen
 * and check that the four reboot entries send a command only after OK and only with root. They
 * also check that the chip-specific entries change once libGLES_mtk.so exists.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellazo.AppTest;
import com.wellazo.toolbox.M44Toolbox;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.download.DownloadActivity;
import com.wellazo.toolbox.recovery.FlashRecoveryActivity;
import com.wellazo.toolbox.recovery.UpdatePackageActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FlashActivityTest extends AppTest {
  private M44Toolbox toolbox;
  private ListView menu;

  @Before
  public void openToolsTab() {
    toolbox = Robolectric.setupActivity(M44Toolbox.class);
    ViewGroup tab = (ViewGroup) ((ViewGroup) toolbox.findViewById(R.id.content)).getChildAt(0);
    menu = (ListView) tab.findViewById(R.id.listview);
  }

  private Intent click(int position) {
    menu.performItemClick(null, position, position);
    // The list's context is the FlashActivity hosted in the tab, so started activities are read
    // from its shadow rather than from the main screen's.
    return shadowOf((FlashActivity) menu.getContext()).getNextStartedActivity();
  }

  private String dialogTitle() {
    return shadowOf(latestDialog()).getTitle().toString();
  }

  @Test
  public void entriesOpenTheirScreens() {
    assertEquals(16, menu.getAdapter().getCount());
    assertEquals("System info", ((TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.title)).getText());
    // Index i is the menu position; null marks positions 3 and 6, which are checked separately.
    Class<?>[] screens = {SystemInfoActivity.class, GuessMobileActivity.class, EngineerActivity.class, null,
        FlashRecoveryActivity.class, UpdatePackageActivity.class, null, GprsSetActivity.class,
        GpsProActivity.class, InstallLocationActivity.class};
    for (int i = 0; i < screens.length; i++) {
      if (screens[i] != null) assertEquals(screens[i].getName(), click(i).getComponent().getClassName());
    }
    assertEquals("com.android.settings.TetherSettings", click(10).getComponent().getClassName());
    // Entry 3 starts no activity; instead, the tab's list now belongs to a DownloadActivity.
    assertNull(click(3));
    ViewGroup tab = (ViewGroup) ((ViewGroup) toolbox.findViewById(R.id.content)).getChildAt(0);
    assertTrue(tab.findViewById(R.id.listview).getContext() instanceof DownloadActivity);
  }

  @Test
  public void rebootEntriesReachTheDeviceOnlyAfterOk() throws Exception {
    // These are entries 11 to 14 in order; the plain reboot command keeps its trailing space.
    String[] asked = {"reboot recovery", "reboot bootloader", "reboot ", "reboot -p"};
    for (int i = 0; i < asked.length; i++) {
      click(11 + i);
      // Cancelling must send nothing, and confirming must end the log with that entry's command.
      press(DialogInterface.BUTTON_NEGATIVE);
      assertFalse(deviceLog().contains("reboot"));
      click(11 + i);
      press(DialogInterface.BUTTON_POSITIVE);
      assertTrue(deviceLog().endsWith("\n" + asked[i] + "\n"));
      // Clearing the log stops the next entry's check from seeing the previous command.
      DEVICE_LOG.delete();
    }
  }

  @Test
  public void withoutRootRebootAsksForRoot() throws Exception {
    refuseRoot();
    click(13);
    press(DialogInterface.BUTTON_POSITIVE);
    assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith("This needs root access."));
    assertFalse(deviceLog().contains("reboot"));
  }

  @Test
  public void mtkEntriesFollowTheChip() throws Exception {
    click(6);
    // Without the library file, entry 6 shows this dialog, entry 15 starts nothing and entry 12
    // offers the bootloader reboot.
    assertEquals("This works only on supported MTK phones with root.", shadowOf(latestDialog()).getMessage().toString());
    assertNull(click(15));
    click(12);
    assertEquals("Reboot into bootloader", dialogTitle());

    // Once this file exists, entries 6 and 15 open their screens and entry 12 refuses.
    new File(makeDir("/system/lib/egl"), "libGLES_mtk.so").createNewFile();
    assertEquals(ImeiBakActivity.class.getName(), click(6).getComponent().getClassName());
    assertEquals(RomTestActiviey.class.getName(), click(15).getComponent().getClassName());
    click(12);
    assertEquals("MTK phones have no bootloader mode.", dialogTitle());
  }
}
