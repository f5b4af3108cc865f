/*
 * Tests the update-package screen, which lists a built-in safe test package and then the .zip
 * files on the SD cards, each with an MD5 worked out in the background. cardPackage writes a zip
 * that holds only an updater-script, and row reads adapter views from the ListView placed first
 * under the content frame. Installing goes through three dialogs, the last showing the package's
 * script, and only then are install_zip and a reboot into recovery sent. The safe package is built
 * from /system/build.prop so that its script prints each property.
 */
package com.wellazo.toolbox.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.cache.FileTextReader;

import com.wellazo.AppTest;
import com.wellazo.toolbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UpdatePackageActivityTest extends AppTest {

  private File cardPackage() throws Exception {
    File zip = new File(makeCard(), "update.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry("META-INF/com/google/android/updater-script"));
      out.write("ui_print(\"ROM 2.1\");\n".getBytes());
    }
    // A file that is not a zip, which must not be listed.
    Files.write(new File(zip.getParentFile(), "readme.txt").toPath(), new byte[1]);
    return zip;
  }

  private View row(UpdatePackageActivity activity, int position) {
    ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
    // Rows are built with a null parent; position 0 is the safe test package entry.
    return ((ListView) content.getChildAt(0)).getAdapter().getView(position, null, null);
  }

  @Test
  public void listsTheTestPackageAndTheCardsZipsWithTheirMd5() throws Exception {
    File zip = cardPackage();
    UpdatePackageActivity activity = Robolectric.setupActivity(UpdatePackageActivity.class);
    assertEquals("Test the update with a safe package",
        ((TextView) row(activity, 0).findViewById(R.id.update_package_test)).getText().toString());
    View package1 = row(activity, 1);
    assertEquals(zip.getPath(), ((TextView) package1.findViewById(R.id.package_title)).getText().toString());
    TextView md5 = (TextView) package1.findViewById(R.id.package_md5);
    // The MD5 is filled in after the row is built, so the test waits for it.
    waitUntil(() -> md5.getText().toString().equals("MD5:" + FileTextReader.computeMd5(zip)));
  }

  @Test
  public void withoutPackagesShowsTheFooter() {
    UpdatePackageActivity activity = Robolectric.setupActivity(UpdatePackageActivity.class);
    // Without packages, the footer takes position 1, after the test entry.
    assertEquals("No update package (.zip) found on the SD cards.",
        ((TextView) row(activity, 1).findViewById(R.id.footmessage)).getText().toString());
  }

  @Test
  public void threeDialogsThenInstallsInRecovery() throws Exception {
    cardPackage();
    UpdatePackageActivity activity = Robolectric.setupActivity(UpdatePackageActivity.class);
    row(activity, 1).performClick();
    // On these dialogs the negative-position button is the one that carries on; after two presses,
    // the third dialog shows the updater-script text.
    press(DialogInterface.BUTTON_NEGATIVE);
    press(DialogInterface.BUTTON_NEGATIVE);
    assertTrue(shadowOf(latestDialog()).getMessage().toString().endsWith("ui_print(\"ROM 2.1\");\n"));
    // Nothing reaches the device before the last dialog is confirmed.
    assertEquals("", deviceLog());
    press(DialogInterface.BUTTON_NEGATIVE);
    // The package path goes into the recovery command, and then the phone reboots into recovery.
    assertTrue(deviceLog().contains("echo 'install_zip(\"/sdcard/update.zip\");"));
    assertTrue(deviceLog().endsWith("reboot recovery\n"));
  }

  @Test
  public void deletesAPackageByLongPress() throws Exception {
    File zip = cardPackage();
    UpdatePackageActivity activity = Robolectric.setupActivity(UpdatePackageActivity.class);
    row(activity, 1).performLongClick();
    press(DialogInterface.BUTTON_POSITIVE);
    assertFalse(zip.exists());
    // Deleting restarts the screen, so the list is rebuilt without the file.
    assertEquals(UpdatePackageActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void safeTestPackagePrintsEachPropertyAndInstalls() throws Exception {
    makeCard();
    // The "# build" comment line must not be printed; only the property line is.
    Files.write(new File(makeDir("/system"), "build.prop").toPath(), "# build\nro.product.model=M44\n".getBytes());
    UpdatePackageActivity activity = Robolectric.setupActivity(UpdatePackageActivity.class);
    row(activity, 0).findViewById(R.id.update_package_test).performClick();
    press(DialogInterface.BUTTON_NEGATIVE);
    press(DialogInterface.BUTTON_NEGATIVE);
    // The preview package is written to /sdcard with an update-binary and a script that prints a
    // test banner and then one ui_print per property.
    File preview = new File("/sdcard/m44-safe-update-package-preview.zip");
    try (ZipFile zip = new ZipFile(preview)) {
      assertTrue(zip.getEntry("META-INF/com/google/android/update-binary") != null);
      String script = new String(zip.getInputStream(zip.getEntry("META-INF/com/google/android/updater-script")).readAllBytes());
      assertTrue(script, script.endsWith("ui_print(\"This only for Test....\");\nui_print(\"ro.product.model=M44\");\n"));
    }
    // After two dialogs, the preview package is installed the same way as a card package.
    assertTrue(deviceLog().contains("install_zip(\"/sdcard/m44-safe-update-package-preview.zip\")"));
    assertTrue(deviceLog().endsWith("reboot recovery\n"));
  }
}
