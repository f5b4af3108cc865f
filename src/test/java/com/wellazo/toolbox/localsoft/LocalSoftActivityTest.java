/*
 * Drives the installed-apps list screen under Robolectric, against a package manager seeded with
 * one app under /system/app and 35 under /data/app. start builds the activity with an optional
 * "key" extra, and open waits for the first page. app and position find a package's entry in
 * activity.apps, so that item clicks and adapter views can be aimed at one app. The tests cover
 * paging by thirty, filtering by key, market messages read from LocalSoftStore, and the move,
 * remove and details actions reached through a row click and the dialog it opens.
 */
package com.wellazo.toolbox.localsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wellazo.AppTest;
import com.wellazo.model.ApkInfo;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.localsoft.database.LocalSoftStore;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LocalSoftActivityTest extends AppTest {
  /**
   * The shadow of this same manager receives the packages from install(), so
   * getInstalledApplications reports them and gives the expected total.
   */
  private final PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();

  /**
   * Every fake package gets versionCode 3 and the given label and APK path; sourceDir is the path
   * that the expected move and remove commands act on.
   */
  private void install(String packageName, String label, String sourceDir) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionCode = 3;
    info.versionName = "1.0";
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.sourceDir = sourceDir;
    shadowOf(packages).installPackage(info);
  }

  @Before
  public void installApps() {
    install("com.android.music", "Music", "/system/app/Music.apk");
    // Counting from 1 to 35 gives 36 packages with Music, more than one page of 30, so a second
    // load is needed.
    for (int i = 1; i <= 35; i++) {
      install("com.test.app" + i, "App " + i, "/data/app/com.test.app" + i + ".apk");
    }
  }

  /** Opens the list without drawing it, so only the load that onCreate starts runs. */
  private ActivityController<LocalSoftActivity> start(String key) {
    return Robolectric.buildActivity(LocalSoftActivity.class, new Intent().putExtra("key", key)).create().start().resume();
  }

  private LocalSoftActivity open(String key) throws Exception {
    LocalSoftActivity activity = start(key).get();
    // page == 1 together with loading false marks the first page as finished.
    waitUntil(() -> activity.page == 1 && !activity.loading);
    return activity;
  }

  private AppInfo app(LocalSoftActivity activity, String packageName) {
    // Throws an AssertionError naming the package when it is absent, so a filtered-out app fails
    // clearly.
    for (Object app : activity.apps) {
      if (((AppInfo) app).getPackageName().equals(packageName)) return (AppInfo) app;
    }
    throw new AssertionError(packageName + " not listed");
  }

  private int position(LocalSoftActivity activity, String packageName) {
    // The index in activity.apps is also the position the item clicks use.
    return activity.apps.indexOf(app(activity, packageName));
  }

  @Test
  public void listsInstalledAppsThirtyAtATime() throws Exception {
    // Read from the package manager rather than fixed at 36, so any other installed package is
    // counted as well.
    int total = packages.getInstalledApplications(0).size();
    ActivityController<LocalSoftActivity> controller = start(null);
    LocalSoftActivity activity = controller.get();
    waitUntil(() -> activity.page == 1 && !activity.loading);
    assertEquals(30, activity.apps.size());
    assertEquals("Loading 30/" + total, activity.footMessage.getText().toString());
    // Making the activity visible lets the list lay out; selecting row 29, the last of the first
    // page, then starts loading the rest.
    controller.visible();
    activity.listView.setSelection(29);
    waitUntil(() -> activity.apps.size() == total);
    activity.listView.setSelection(total);
    String done = "All loaded: " + total + " of " + total + " apps.";
    waitUntil(() -> activity.footMessage.getText().toString().equals(done));
  }

  @Test
  public void aLayoutPassBeforeThePageIsShownStartsNoSecondLoad() throws Exception {
    LocalSoftActivity activity = start(null).get();
    // Forces a layout once the loaded page is pending but not yet shown; the sleep gives any
    // second load time to start before page and size are checked.
    layOutAfter(() -> activity.pendingApps != null, activity.listView);
    Thread.sleep(300);
    waitUntil(() -> activity.page >= 1 && !activity.loading);
    assertEquals(1, activity.page);
    assertEquals(30, activity.apps.size());
  }

  @Test
  public void aKeyNarrowsTheListByLabelOrPackage() throws Exception {
    // Matching ignores case: "APP 3" hits App 3 and App 30 to App 35, so 1 + 6 = 7 rows.
    assertEquals(7, open("APP 3").apps.size());
    // "android.music" appears only in the package name, so this checks matching on the package.
    assertEquals("Music", app(open("android.music"), "com.android.music").getName());
    // With no match the total is 0, and the visible footer quotes the key.
    LocalSoftActivity none = start("nothing").visible().get();
    assertEquals(0, none.total);
    assertEquals("No app matches \"nothing\".", none.footMessage.getText().toString());
    assertTrue(none.footMessage.isShown());
  }

  @Test
  public void systemAppsGetTheMarketsMessageOnTheNextLoad() throws Exception {
    // The first load finds nothing stored and shows the default message; the market answer is
    // stored in the background, which the wait polls for.
    assertEquals("No message from the market.", app(open("Music"), "com.android.music").getMessage());
    waitUntil(() -> new LocalSoftStore(RuntimeEnvironment.getApplication())
        .loadApks(new String[] {"com.android.music"})[0] != null);
    ApkInfo stored = new LocalSoftStore(RuntimeEnvironment.getApplication()).loadApks(new String[] {"com.android.music"})[0];
    assertEquals(15, stored.getVersion());
    // A fresh load reads the store, so only Music shows version 15; app1 has no stored record and
    // keeps the default.
    LocalSoftActivity again = open(null);
    assertEquals("Version 15 is in the market", app(again, "com.android.music").getMessage());
    assertEquals("No message from the market.", app(again, "com.test.app1").getMessage());
    TextView message = (TextView) again.adapter.getView(position(again, "com.android.music"), null, again.listView)
        .findViewById(R.id.proc_message);
    assertEquals("Version 15 is in the market", message.getText().toString());
  }

  /**
   * A null typed value skips the number field; an empty one copies the number shown in
   * app_alert_number, which the dialog accepts.
   */
  private void clickApp(LocalSoftActivity activity, String packageName, String typed, int button) {
    activity.listView.performItemClick(null, position(activity, packageName), 0);
    if (typed != null) {
      String number = ((TextView) latestDialog().findViewById(R.id.app_alert_number)).getText().toString().trim();
      ((EditText) latestDialog().findViewById(R.id.appkey)).setText(typed.isEmpty() ? number : typed);
    }
    latestDialog().findViewById(button).performClick();
  }

  @Test
  public void movesAndRemovesOnlyWithRootAndTheTypedNumber() throws Exception {
    LocalSoftActivity activity = open(null);
    // "-1" differs from the shown number, so the dialog title reports it and no command naming the
    // APK is run.
    clickApp(activity, "com.android.music", "-1", R.id.btn_move);
    assertEquals("The number you typed is wrong.", shadowOf(latestDialog()).getTitle().toString());
    assertFalse(deviceLog().contains("Music.apk"));

    File apk = new File(makeDir("/system/app"), "Music.apk");
    apk.createNewFile();
    clickApp(activity, "com.android.music", "", R.id.btn_move);
    // The copy to /data/app comes first, the source is removed only if the copy succeeds, and the
    // system is then remounted read-only.
    assertTrue(deviceLog().contains("cat /system/app/Music.apk>/data/app//Music.apk && rm /system/app/Music.apk;mount -ro remount"));
    assertTrue(apk.exists()); // no /data/app here: the copy fails, so the source stays
    assertEquals("The change takes effect after a reboot. Reboot now?", shadowOf(latestDialog()).getMessage().toString());
    waitUntil(() -> activity.page == 1 && !activity.loading);

    clickApp(activity, "com.android.music", "", R.id.btn_remove);
    // Remove deletes the APK directly, with no copy step.
    assertTrue(deviceLog().contains(";rm /system/app/Music.apk;mount -ro remount"));

    refuseRoot();
    // Clearing the log means the check below sees only the attempt made after root is refused.
    DEVICE_LOG.delete();
    clickApp(activity, "com.android.music", "", R.id.btn_move);
    assertEquals("Root access was denied; nothing was changed.", shadowOf(latestDialog()).getMessage().toString());
    assertFalse(deviceLog().contains("Music.apk"));
  }

  @Test
  public void detailsOpenTheSystemsAppScreen() throws Exception {
    LocalSoftActivity activity = open(null);
    // app2 lives under /data/app, so its remove button opens the system's details screen for the
    // package instead of running a command.
    clickApp(activity, "com.test.app2", null, R.id.btn_remove);
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
    assertEquals("package:com.test.app2", details.getDataString());

    // An app under /vendor/app is sent to the settings class by component rather than by action,
    // with the same package URI.
    AppInfo vendor = new AppInfo();
    vendor.setPackageName("com.vendor.tool");
    vendor.setPath("/vendor/app/Tool.apk");
    activity.apps.add(0, vendor);
    activity.listView.performItemClick(null, 0, 0);
    details = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.android.settings.applications.InstalledAppDetails", details.getComponent().getClassName());
    assertEquals("package:com.vendor.tool", details.getDataString());
  }
}
