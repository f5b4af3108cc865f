/*
 * Taps the four buttons of RomTestActiviey under Robolectric and reads the report each writes to
 * the row's fifth child. Button 3 describes a boot image in /sdcard/m44-backup, button 2 the
 * boot.img inside /sdcard/rom.zip, button 1 the md5s of build.prop and /proc/version, and button 0
 * the header of /dev/bootimg. The file also checks that BootImageUtils.backupImage returns a path
 * only while root is allowed.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.FileTextReader;

import com.wellazo.AppTest;
import com.wellazo.device.BootImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RomTestActivityTest extends AppTest {
  private ViewGroup buttons;

  /**
   * The activity is set up on the first tap only, so every tap in a test acts on the same screen.
   */
  private String tap(int button) {
    if (buttons == null) {
      RomTestActiviey activity = Robolectric.setupActivity(RomTestActiviey.class);
      buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }
    buttons.getChildAt(button).performClick();
    return ((TextView) buttons.getChildAt(4)).getText().toString();
  }

  private static String md5(byte[] data, int from, int to) throws Exception {
    return String.format("%032x", new java.math.BigInteger(1,
        MessageDigest.getInstance("MD5").digest(Arrays.copyOfRange(data, from, to))));
  }

  @Test
  public void printsTheFiguresOfTheCardsImagesAndZips() throws Exception {
    byte[] image = new byte[10340];
    for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
    // The expected figures fit 2048-byte pages. The 2048 header, plus kernel 5000 rounded up to
    // 6144, plus ramdisk 2048, gives 10240, so the last 100 of the 10340 bytes stay out of the
    // image md5.
    ByteBuffer.wrap(image).order(ByteOrder.LITTLE_ENDIAN).put("ANDROID!".getBytes()).putInt(5000).putInt(0).putInt(2048);
    File card = makeCard();
    Files.write(new File(makeDir(card + "/m44-backup"), "boot.img").toPath(), image);
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(card, "rom.zip")))) {
      zip.putNextEntry(new ZipEntry("boot.img"));
      zip.write(image);
    }
    String imageMd5 = md5(image, 0, 10240);
    // The kernel begins right after the one-page header, at offset 2048, and runs for 5000 bytes.
    String kernelMd5 = md5(image, 2048, 7048);

    assertEquals("/sdcard/m44-backup/boot.img\nkernel: 5000 ramdisk: 2048 image: 10240\nimage md5: " + imageMd5
        + "\nkernel md5: " + kernelMd5 + "\n", tap(3));
    assertEquals("/sdcard/rom.zip\nboot md5: " + imageMd5 + "\nboot kernel md5: " + kernelMd5
        + "\nrecovery md5: null\nrecovery kernel md5: null\n", tap(2));
    assertTrue(tap(1).startsWith("build.prop md5: null\nversion md5: "
        + FileTextReader.computeMd5(new File("/proc/version")) + "\n"));
    assertTrue(tap(0).startsWith("/dev/bootimg\nkernel: 0 ramdisk: 0 image: 2048\n"));
    // dd with count=1 bs=2048 reads only the header page of each partition.
    assertTrue(deviceLog().contains("dd if=/dev/bootimg count=1 bs=2048\n"));
    assertTrue(deviceLog().contains("dd if=/dev/recovery count=1 bs=2048\n"));
    // Nothing may be left on the card besides what the test wrote, so reading the zip must extract
    // nothing there.
    assertEquals(List.of("m44-backup", "rom.zip"), Stream.of(card.list()).sorted().toList());
  }

  @Test
  public void aBackupGivesItsPathOnlyWhenTheCopyRuns() throws Exception {
    makeCard();
    byte[] header = new byte[2048];
    assertEquals("/sdcard/m44-backup", new File(BootImageUtils.backupImage(BootImageUtils.BOOT_PATH, header)).getParent());
    refuseRoot();
    assertNull(BootImageUtils.backupImage(BootImageUtils.BOOT_PATH, header));
  }

  @Test
  public void withoutACardSaysSo() {
    assertEquals("No .img file on the cards.", tap(3));
    assertEquals("No .zip file on the cards.", tap(2));
  }
}
