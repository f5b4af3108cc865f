/*
 * Base class for the Robolectric tests: before each test it starts StubServer and resets its
 * flags, empties the directory of the device log, clears the auth and file cache singletons, and
 * grants phone state permission. After each test it removes the su refusal flag and every path it
 * created. Helpers run the main looper until a condition holds, lay out a list after a worker
 * thread finishes, read the device log and press dialog buttons.
 */
package com.wellazo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import app.auth.AuthServiceImpl;
import app.cache.FileCache;

import host.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs a test with the stand-in server and su, as the phone would: the permissions of the
 * manifest granted, no app singleton left from another test, and the device log empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  /**
   * Comes from the DEVICE_LOG environment variable, which must be set: with it missing, new
   * File(null) throws and the class fails to load.
   */
  protected static final File DEVICE_LOG = new File(System.getenv("DEVICE_LOG"));
  /**
   * Sits next to the log. refuseRoot creates it, and the tests expect su to be refused while it
   * exists.
   */
  private static final File REFUSE = new File(DEVICE_LOG.getParentFile(), "su.refuse");
  /**
   * Holds the highest paths a test created, newest first, so they are deleted in reverse order of
   * creation.
   */
  private final List<File> made = new ArrayList<>();

  @Before
  public void startDevice() throws IOException {
    StubServer.start();
    // These StubServer flags are static, so they are reset here to stop one test's settings from
    // leaking into the next.
    StubServer.down = false;
    StubServer.errorPages = false;
    StubServer.latestVersion = 20;
    DEVICE_LOG.getParentFile().mkdirs();
    // Deletes every file in the log's directory, including the log itself and any refusal flag, so
    // deviceLog starts empty.
    for (File state : DEVICE_LOG.getParentFile().listFiles()) state.delete();
    // Nulling the static instance fields makes the next getInstance build a fresh object, with no
    // token or cache from an earlier test.
    ReflectionHelpers.setStaticField(AuthServiceImpl.class, "instance", null);
    ReflectionHelpers.setStaticField(FileCache.class, "instance", null);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
  }

  @After
  public void removeMadePaths() throws IOException {
    REFUSE.delete();
    for (File top : made) {
      try (Stream<java.nio.file.Path> paths = Files.walk(top.toPath())) {
        // Reverse path order puts children before their parents, so each directory is already
        // empty when it is deleted.
        paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
    }
  }

  /** Makes a device path such as /mnt/sdcard; the test's end removes what was made. */
  protected File makeDir(String path) {
    File dir = new File(path);
    File top = dir;
    while (top.getParentFile() != null && !top.getParentFile().exists()) top = top.getParentFile();
    // A path that already existed is never recorded, so cleanup leaves paths it did not create
    // alone.
    if (!top.exists() && !made.contains(top)) made.add(0, top);
    dir.mkdirs();
    return dir;
  }

  /** Makes the phone's card, /mnt/sdcard, with /sdcard linked to it as on the phone. */
  protected File makeCard() throws IOException {
    File card = makeDir("/mnt/sdcard");
    File link = new File("/sdcard");
    if (!link.exists()) {
      // Files.walk does not follow links by default, so cleanup deletes only the link and leaves
      // the card's contents to the /mnt entry.
      Files.createSymbolicLink(link.toPath(), card.toPath());
      made.add(0, link);
    }
    return card;
  }

  protected static void refuseRoot() throws IOException {
    REFUSE.createNewFile();
  }

  protected static String deviceLog() throws IOException {
    // A log that was never written reads as an empty string.
    return DEVICE_LOG.exists() ? Files.readString(DEVICE_LOG.toPath()) : "";
  }

  /** Runs the main looper, frames included, until the condition holds, for at most ten seconds. */
  protected static void waitUntil(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (true) {
      // Each pass advances the main looper by 20 ms of scheduled work, then checks the condition;
      // the real sleep gives worker threads time to post their results.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (condition.call()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
      Thread.sleep(20);
    }
  }

  /**
   * Waits, without running the main looper, until a worker thread has got that far, then lays the
   * list out as a frame would: its scroll listener runs before the worker's message is handled.
   */
  protected static void layOutAfter(Callable<Boolean> workerDone, ListView list) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    // The main looper is not run here, so any message the worker has posted stays queued.
    while (!workerDone.call()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("worker not done in time");
      Thread.sleep(10);
    }
    // The extra pause lets the worker post its message before the layout pass.
    Thread.sleep(100);
    // Measuring and laying out at an exact 480 by 800 is the frame pass that fires the list's
    // scroll listener, ahead of the queued message.
    list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
  }

  protected static AlertDialog latestDialog() {
    return (AlertDialog) ShadowAlertDialog.getLatestDialog();
  }

  /** Presses a button of the newest dialog and lets its listener run. */
  protected static void press(int which) {
    latestDialog().getButton(which).performClick();
    // Idling afterwards runs whatever the click listener queued on the main thread.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
