/*
 * Screen that finds apps by the "key" intent extra, or lists them by folder when no keyword is
 * given, and loads more pages as the user scrolls. onCreate wires the list, footer, adapter,
 * LoadHandler and ListScrollListener, then starts the first SearchTask on a background thread. The
 * task fills items, resultCount and totalCount on this activity, and LoadHandler on the main
 * thread moves items into the adapter, advances page and clears loadingMore.
 */
package com.wellazo.toolbox.download;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellazo.device.RootHelper;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.MenuAdapter;
import com.wellazo.toolbox.download.loader.ImageLoader;

import app.net.TextHttpClient;

import java.util.List;

public class DownloadActivity extends Activity {

  private static final String tag = DownloadActivity.class.getSimpleName();

  LoadHandler loadHandler;

  /**
   * Bundle key under which SearchTask passes a command to LoadHandler; commandDone and
   * commandLoading are its two values.
   */
  static String extraCommand = "command_message";

  static String commandDone = "1";

  static String commandLoading = "2";

  ListView listView;

  TextView footMessage;

  ProgressBar footProgress;

  LinearLayout loadingView;

  List items;

  MenuAdapter adapter;

  ImageLoader searcher;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (!TextHttpClient.isNetworkAvailable(this)) {
      // The warning is shown but setup continues, so the search still runs without a network.
      RootHelper.showMessage(this, getResources().getString(R.string.alert_network_error));
    }
    // getStringExtra gives null when the extra is absent, replacing the "" default; SearchTask
    // treats null and empty alike and lists by folder.
    this.keyword = getIntent().getStringExtra("key");
    Log.d(tag, "APK Search:" + this.keyword);
    setContentView(R.layout.download);
    listView = (ListView) this.findViewById(R.id.listview);
    View footerView =
        LayoutInflater.from(this).inflate(R.layout.menulist_footer, null);
    listView.addFooterView(footerView);
    this.loadingView = (LinearLayout) this.findViewById(R.id.loading);
    this.footMessage = (TextView) this.findViewById(R.id.footmessage);
    this.footProgress = (ProgressBar) this.findViewById(R.id.footprogress);
    this.loadingView.setVisibility(View.GONE);
    if (this.keyword != null) {
      footMessage.setText(getString(R.string.label_common_search_keyword) + keyword);
    } else {
      footMessage.setText(R.string.label_common_searching);
    }
    searcher = new ImageLoader();
    adapter = new MenuAdapter(this);
    listView.setAdapter(this.adapter);
    // The handler must exist before the first SearchTask starts, since the task posts to it at
    // once.
    loadHandler = new LoadHandler(this);
    listView.setOnScrollListener(new ListScrollListener(this));
    // Set before the first task starts so a scroll during that fetch does not start a second one.
    loadingMore = true;
    new Thread(new SearchTask(this)).start();
  }

  String keyword = "";

  int page = 1;

  int resultCount;

  /**
   * Set when a fetch starts and cleared by LoadHandler once the fetched page is applied.
   */
  boolean loadingMore = false;

  int totalCount = 0;

  /**
   * Once totalCount reaches this many apps, scrolling starts no further fetches.
   */
  int pageLimit = 500;
}
