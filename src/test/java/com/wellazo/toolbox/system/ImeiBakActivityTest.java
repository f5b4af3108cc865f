/*
 * Exercises ImeiBakActivity's list under Robolectric. Row 0 backs the IMEI file MP0B_001 up to
 * /mnt/sdcard/IMEI.bak through su. Rows 2 and 3 restore from IMEI.bak on the first card or under
 * /sdcard/sdcard2. Each row's text shows the md5 of the file it stands for, and results are read
 * from the latest dialog's title.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.cache.FileTextReader;

import com.wellazo.AppTest;
import com.wellazo.toolbox.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImeiBakActivityTest extends AppTest {
  private ListView rows;

  private void open() {
    ImeiBakActivity activity = Robolectric.setupActivity(ImeiBakActivity.class);
    rows = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  private String value(int position) {
    return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.howto)).getText().toString();
  }

  private void choose(int position) {
    // A click only opens a confirming dialog; the action runs when its positive button is pressed.
    rows.performItemClick(null, position, position);
    press(DialogInterface.BUTTON_POSITIVE);
  }

  private String result() {
    return shadowOf(latestDialog()).getTitle().toString();
  }

  @Test
  public void backsUpToTheCardAndRestoresFromIt() throws Exception {
    makeCard();
    File imei = new File(makeDir("/data/nvram/md/NVRAM/NVD_IMEI"), "MP0B_001");
    Files.write(imei.toPath(), "IMEI 111\n".getBytes());
    open();
    assertEquals("md5:" + FileTextReader.encode("IMEI 111"), value(0));
    assertEquals("Put IMEI.bak on the SD card to restore it.", value(2));

    choose(0);
    // The first cat to /dev/null guards the copy: because of the &&, IMEI.bak is written only if
    // MP0B_001 can be read.
    assertTrue(deviceLog().contains("su: cat " + imei + ">/dev/null && cat " + imei + ">/mnt/sdcard/IMEI.bak;exit"));
    assertEquals("IMEI backup saved.", result());
    assertTrue(value(2).startsWith("md5:" + FileTextReader.encode("IMEI 111") + "\r\nBakUpDate:"));

    Files.write(imei.toPath(), "IMEI 222\n".getBytes());
    // MP0B_001 was changed to IMEI 222, so reading IMEI 111 back proves the restore came from
    // IMEI.bak.
    choose(2);
    assertEquals("IMEI restored. Reboot to use it.", result());
    assertEquals("IMEI 111\n", Files.readString(imei.toPath()));

    // Deleting MP0B_001 makes the guard fail, so the backup is reported as failed and the old
    // IMEI.bak must stay as it was.
    imei.delete();
    choose(0);
    assertEquals("No SD card, or the backup failed.", result());
    assertEquals("IMEI 111\n", Files.readString(new File("/mnt/sdcard/IMEI.bak").toPath()));
  }

  @Test
  public void restoresFromWhereverTheSecondCardKeepsItsBackup() throws Exception {
    makeCard();
    Files.write(new File(makeDir("/sdcard/sdcard2"), "IMEI.bak").toPath(), "IMEI 333\n".getBytes());
    open();
    assertTrue(value(3).startsWith("md5:" + FileTextReader.encode("IMEI 333")));
    choose(3);
    assertTrue(deviceLog().contains("su: cat /sdcard/sdcard2/IMEI.bak>/data/nvram/md/NVRAM/NVD_IMEI/MP0B_001;exit"));
    // The command is logged, yet the result is a failure; this test made no NVD_IMEI folder for
    // the copy to land in.
    assertEquals("The IMEI could not be restored.", result());
  }

  @Test
  public void withoutACardOrRootNothingIsCopied() throws Exception {
    open();
    assertEquals("No SD card, or the backup failed.", result());
    assertEquals("Put IMEI.bak on the second SD card to restore it.", value(3));
    refuseRoot();
    rows.performItemClick(null, 0, 0);
    assertEquals("This needs a rooted phone.", shadowOf(latestDialog()).getMessage().toString());
    assertTrue(!deviceLog().contains("IMEI.bak"));
  }
}
