/*
 * Checks SystemInfoActivity's section list: each adapter item is a title, and its row's howto text
 * holds that section's lines. With no build.prop there are 11 sections, the last of them empty. A
 * build.prop with ro.mediatek keys adds an MTK Build section ahead of it.
 */
package com.wellazo.toolbox.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellazo.AppTest;
import com.wellazo.toolbox.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SystemInfoActivityTest extends AppTest {

  private ListAdapter sections() {
    SystemInfoActivity activity = Robolectric.setupActivity(SystemInfoActivity.class);
    return ((ListView) activity.findViewById(R.id.listview)).getAdapter();
  }

  private static String lines(ListAdapter sections, int position) {
    // The row view is built without a parent, and only its howto text is read.
    return ((TextView) sections.getView(position, null, null).findViewById(R.id.howto)).getText().toString();
  }

  @Test
  public void listsTheDevicesSections() throws Exception {
    ListAdapter sections = sections();
    assertEquals(11, sections.getCount());
    assertEquals("CPU", sections.getItem(0));
    assertTrue(lines(sections, 0).contains("processor: "));
    assertEquals("Kernel", sections.getItem(1));
    assertEquals("Version: " + Files.readAllLines(Paths.get("/proc/version")).get(0), lines(sections, 1));
    assertEquals("Mount", sections.getItem(6));
    assertEquals("build.prop", sections.getItem(10));
    assertEquals("", lines(sections, 10));
    // The log must hold the remount of /system and end with the mount -ro line, so nothing more
    // runs on the device after it.
    assertTrue(deviceLog().contains("mount -o remount /dev/block/mtdblock3 /system"));
    assertTrue(deviceLog().endsWith("mount -ro remount /dev/block/mtdblock3 /system\n"));
  }

  @Test
  public void mtkBuildKeysGetTheirOwnSection() throws Exception {
    Files.write(new File(makeDir("/system"), "build.prop").toPath(),
        "# made by hand\nro.mediatek.platform=MT6575\nro.product.model=M44\n".getBytes());
    ListAdapter sections = sections();
    assertEquals(12, sections.getCount());
    assertEquals("MTK Build", sections.getItem(10));
    // Only ro.mediatek keys go in MTK Build. The full section lists every key as key: value and
    // drops the # line.
    assertEquals("ro.mediatek.platform: MT6575", lines(sections, 10));
    assertEquals("ro.mediatek.platform: MT6575\nro.product.model: M44", lines(sections, 11));
  }
}
