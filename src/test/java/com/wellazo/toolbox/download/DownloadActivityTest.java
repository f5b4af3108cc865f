/*
 * Tests the download list against StubServer: folder sections followed by their apps, the next
 * page loaded when scrolling to the end, keyword search, error pages, a missing network, and
 * confirming a download. The footer's result count is how each test knows a load has finished.
 */
package com.wellazo.toolbox.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellazo.AppTest;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.SectionItem;

import host.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class DownloadActivityTest extends AppTest {

  private ActivityController<DownloadActivity> start(String key) {
    // A null key gives the folder listing, and any other key searches the server for it.
    return Robolectric.buildActivity(DownloadActivity.class, new Intent().putExtra("key", key)).create().start().resume();
  }

  private DownloadActivity open(String key, int found) throws Exception {
    DownloadActivity activity = start(key).get();
    waitFor(activity, found);
    return activity;
  }

  private void waitFor(DownloadActivity activity, int found) throws Exception {
    // The footer shows the running total of results loaded, so waiting for a count waits for that
    // load to finish.
    String footer = "Found " + found + " results on the server.";
    waitUntil(() -> footer.equals(activity.footMessage.getText().toString()));
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void listsEachFolderWithItsAppsAndLoadsMoreOnScroll() throws Exception {
    ActivityController<DownloadActivity> controller = start(null);
    DownloadActivity activity = controller.get();
    waitFor(activity, 10);
    // The first page shows 10 apps plus one header row for each of two folders, which makes 12
    // rows.
    assertEquals(12, activity.adapter.getCount());
    assertTrue(activity.adapter.getItem(0) instanceof SectionItem);
    View row = activity.adapter.getView(1, null, activity.listView);
    // Either folder may come first, so the first app may be Tool 1 or Game 1.
    assertTrue(text(row, R.id.apk_name).matches("(Tool|Game) 1"));
    assertEquals("1.1", text(row, R.id.apk_version));
    // A size of 1024 * 1024 bytes shows as "1.00M".
    assertEquals("1.00M", text(row, R.id.apk_size));
    ImageView icon = (ImageView) row.findViewById(R.id.apk_icon);
    // The icon starts as the loading drawable and is replaced once the image arrives.
    waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.loading_icon);

    // Making the activity visible lets the list scroll. Raising the limit to 20 allows exactly one
    // more page, and selecting row 12 reaches the end, which starts that load.
    controller.visible();
    activity.pageLimit = 20; // the next page reaches the limit, and its apps still show
    activity.listView.setSelection(12);
    waitFor(activity, 20);
    // The second page adds another 10 apps and 2 headers, for 24 rows.
    assertEquals(24, activity.adapter.getCount());
  }

  @Test
  public void aLayoutPassBeforeThePageIsShownStartsNoSecondLoad() throws Exception {
    DownloadActivity activity = start(null).get();
    // Lays the list out after the worker has set the total but before its result is handled, so
    // the scroll listener fires early; the row count must still be 12.
    layOutAfter(() -> activity.totalCount > 0, activity.listView);
    Thread.sleep(300);
    waitFor(activity, 10);
    assertEquals(12, activity.adapter.getCount());
  }

  @Test
  public void aKeyListsTheServersResultsForIt() throws Exception {
    DownloadActivity activity = open("game", 10);
    for (int i = 0; i < 10; i++) {
      assertEquals("Game " + (i + 1), text(activity.adapter.getView(i, null, activity.listView), R.id.apk_name));
    }
    // A search with no matches leaves the list empty.
    assertEquals(0, open("nothing", 0).adapter.getCount());
  }

  @Test
  public void anErrorPageForASearchEndsTheLoad() throws Exception {
    StubServer.errorPages = true;
    DownloadActivity activity = open("game", 0);
    // With error pages the footer reports 0 and loading ends, rather than staying in progress.
    assertFalse(activity.loadingMore);
  }

  @Test
  public void withoutNetworkSaysSoAndStillLoads() throws Exception {
    ConnectivityManager connectivity = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network the activity shows a network error dialog but still loads from
    // StubServer.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    DownloadActivity activity = open(null, 10);
    assertEquals("Network error, please check your connection.", shadowOf(latestDialog()).getMessage().toString());
    assertNotEquals(0, activity.adapter.getCount());
  }

  @Test
  public void downloadingAsksThenHandsTheUrlToTheViewer() throws Exception {
    DownloadActivity activity = open("game 1", 4);
    activity.adapter.getView(0, null, activity.listView).performClick();
    // Clicking a row asks first, with the app's name, version and size in the message; confirming
    // opens its download URL in a VIEW intent.
    assertEquals("Download Game 1(1.1) 1.00M?", shadowOf(latestDialog()).getMessage().toString());
    press(DialogInterface.BUTTON_POSITIVE);
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://www.market.example/apk/Game-1.apk", view.getDataString());
  }
}
