/*
 * Tests the recovery-image screen, which lists .img files found on the SD cards and then the
 * images a stub server reports, and which flashes or deletes them through dialogs. openList waits
 * until the footer reports the server's two results. row builds the adapter view for a position so
 * that its text fields can be read. The flash tests change which tools exist under /system and
 * check which command reaches the device log. Others cover a missing root and a flash tool that
 * cannot be installed.
 */
package com.wellazo.toolbox.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.cache.FileTextReader;

import com.wellazo.AppTest;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.FooterItem;
import com.wellazo.toolbox.adapter.SectionItem;

import host.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FlashRecoveryActivityTest extends AppTest {

  private FlashRecoveryActivity openList() throws Exception {
    FlashRecoveryActivity activity = Robolectric.setupActivity(FlashRecoveryActivity.class);
    // Waiting for this footer text means the server query has returned.
    waitUntil(() -> activity.footerMessage.getText().toString().equals("Found 2 results on the server."));
    return activity;
  }

  private View row(FlashRecoveryActivity activity, int position) {
    return activity.listAdapter.getView(position, null, activity.listView);
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private File cardImage() throws Exception {
    // A 3000-byte image and a .txt file on the card; only the .img may be listed.
    File image = new File(makeCard(), "cwm.img");
    Files.write(image.toPath(), new byte[3000]);
    Files.write(new File(image.getParentFile(), "notes.txt").toPath(), new byte[10]);
    return image;
  }

  @Test
  public void listsCardImagesThenTheServersImages() throws Exception {
    File image = cardImage();
    FlashRecoveryActivity activity = openList();
    // Six items: the card section, cwm.img, a footer, the server section and its two images.
    assertEquals(6, activity.listAdapter.getCount());
    assertTrue(activity.listAdapter.getItem(0) instanceof SectionItem);
    View local = row(activity, 1);
    assertEquals("cwm.img", text(local, R.id.filename));
    // The 3000-byte file must read as 2K, so the size is shown in whole kilobytes rounded down
    // (3000 / 1024 = 2.93).
    assertTrue(text(local, R.id.fileinfo).startsWith("大小:2K"));
    assertEquals("md5:" + FileTextReader.computeMd5(image), text(local, R.id.filemd5));
    assertTrue(activity.listAdapter.getItem(2) instanceof FooterItem);
    assertEquals("Recovery images on the server", text(row(activity, 3), R.id.section_title));
    assertEquals("cwm recovery 6.0", text(row(activity, 4), R.id.filename));
    assertEquals("Recovery for MTK phones (48K)", text(row(activity, 4), R.id.fileinfo));
  }

  @Test
  public void noCardGivesTheNoRecoveryFooter() throws Exception {
    FlashRecoveryActivity activity = openList();
    // Without a card image, the first row is the footer saying so.
    assertEquals("No recovery image (.img) found on the SD cards.", text(row(activity, 0), R.id.footmessage));
  }

  @Test
  public void anErrorPageFromTheServersStillEndsTheScan() throws Exception {
    // With the stub answering in error pages, the scan must still finish and report zero results.
    StubServer.errorPages = true;
    FlashRecoveryActivity activity = Robolectric.setupActivity(FlashRecoveryActivity.class);
    waitUntil(() -> activity.footerMessage.getText().toString().equals("Found 0 results on the server."));
  }

  private void flash() throws Exception {
    FlashRecoveryActivity activity = openList();
    // Row 1 is the card image, and the positive button confirms the flash.
    row(activity, 1).performClick();
    assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    press(DialogInterface.BUTTON_POSITIVE);
  }

  @Test
  public void flashesTheWayTheDeviceDecidesThenOffersRecovery() throws Exception {
    File image = cardImage();
    flash();
    // With no flash_image under /system, the app's own copy is placed at /data/flash_image, made
    // executable and run through su.
    assertTrue(deviceLog().contains("su: /data/flash_image recovery " + image + ";exit\nflash_image recovery " + image));
    assertTrue(deviceLog().contains("su: chmod 700 /data/flash_image;exit"));
    // The next dialog offers a reboot into recovery; confirming it sends that command last.
    press(DialogInterface.BUTTON_POSITIVE);
    assertTrue(deviceLog().endsWith("reboot recovery\n"));

    File systemBin = makeDir("/system/bin");
    // A flash_image under /system/bin is used instead of the app's own copy.
    new File(systemBin, "flash_image").createNewFile();
    DEVICE_LOG.delete();
    flash();
    assertTrue(deviceLog().contains("su: /system/bin/flash_image recovery " + image + ";exit\nflash_image recovery"));

    new File(systemBin, "dd").createNewFile();
    // With both dd and the mt6575_m4u.ko module present, the image goes to /dev/recovery through
    // dd and no flash_image runs.
    new File(makeDir("/system/lib/modules"), "mt6575_m4u.ko").createNewFile();
    DEVICE_LOG.delete();
    flash();
    assertTrue(deviceLog().contains("dd if=" + image + " of=/dev/recovery bs=4096"));
    assertFalse(deviceLog().contains("flash_image"));
  }

  @Test
  public void aFailedCopyOfTheOwnFlashImageFlashesNothing() throws Exception {
    File image = cardImage();
    // A directory named flash_image next to the image blocks the copy of the tool, so a toast
    // reports it and nothing runs from /data.
    makeDir(image.getParent() + "/flash_image/old");
    flash();
    assertEquals("The flash tool could not be installed.", ShadowToast.getTextOfLatestToast());
    assertFalse(deviceLog().contains("/data/flash_image"));
  }

  @Test
  public void flashingWithoutRootAsksForIt() throws Exception {
    cardImage();
    refuseRoot();
    flash();
    assertEquals("This needs a rooted phone.", shadowOf(latestDialog()).getMessage().toString());
    assertFalse(deviceLog().contains("flash_image"));
  }

  @Test
  public void deletesTheRowsOwnImageByLongPress() throws Exception {
    File image = cardImage();
    // The second file has the same name on another card; long-pressing row 4 must delete this
    // copy, not the first one of that name.
    File second = new File(makeDir("/mnt/sdcard2"), image.getName());
    Files.write(second.toPath(), new byte[10]);
    FlashRecoveryActivity activity = openList();
    row(activity, 4).performLongClick();
    press(DialogInterface.BUTTON_POSITIVE);
    assertFalse(second.exists());
    assertTrue(image.exists());
    // After deleting, the screen restarts itself, and a fresh list is back to the six items of one
    // card image.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(FlashRecoveryActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(6, openList().listAdapter.getCount());
  }
}
