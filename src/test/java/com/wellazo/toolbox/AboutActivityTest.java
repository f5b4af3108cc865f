/*
 * Opens the about screen and checks the version, root state and kernel line it shows, with su
 * allowed and with su refused.
 */
package com.wellazo.toolbox;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.wellazo.AppTest;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends AppTest {

  private String aboutText() {
    AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
    return ((TextView) about.findViewById(R.id.about_message)).getText().toString();
  }

  @Test
  public void showsVersionRootAndKernel() throws Exception {
    String text = aboutText();
    assertTrue(text, text.contains("Version:2.0"));
    assertTrue(text, text.contains("Root:Root"));
    // The kernel text is the first line of /proc/version on the machine running the test.
    String kernel = Files.readAllLines(Paths.get("/proc/version")).get(0);
    assertTrue(text, text.contains(kernel));
    // The root state comes from running "echo test" through su, and that command is recorded in
    // the device log.
    assertTrue(deviceLog().contains("su: echo test;exit"));
  }

  @Test
  public void showsUnRootWhenSuRefuses() throws Exception {
    // The refusal flag makes su fail, so the screen shows the unrooted label.
    refuseRoot();
    assertTrue(aboutText().contains("Root:UnRoot"));
  }
}
