/*
 * Screen listing downloads as HashMap rows keyed by fileMd5, each with name, size, icon and a
 * progressBarState percentage. When the launching intent has extras, onCreate adds one row for the
 * file they describe at progress 0 and constructs a DownloadTask for it. ProgressReceiver,
 * registered in onResume and unregistered in onPause, updates these rows from "setProgressBar"
 * broadcasts while the screen is in the foreground.
 */
package com.wellazo.toolbox.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.wellazo.toolbox.R;
import com.wellazo.toolbox.download.task.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadManageActivity extends Activity {
  private ListView listView;

  DownloadListAdapter adapter;

  List items;

  BroadcastReceiver progressReceiver = new ProgressReceiver(this);

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.menulist);

    listView = (ListView) this.findViewById(R.id.listview);
    // The adapter is built on this same list, so later changes to items show after
    // notifyDataSetChanged.
    if (this.items == null) this.items = new ArrayList();
    this.adapter = new DownloadListAdapter(this, this.items);
    listView.setAdapter(this.adapter);
    Intent intent = getIntent();
    // Without extras the list starts empty and only broadcasts add rows.
    if (intent.getExtras() == null) return;
    String fileMd5 = intent.getExtras().getString("fileMd5");
    String fileName = intent.getExtras().getString("fileName");
    String apkName = intent.getExtras().getString("apkName");
    String fileUrl = intent.getExtras().getString("fileUrl");
    String apkIcon = intent.getExtras().getString("apkIcon");
    int apkSize = intent.getExtras().getInt("apkSize");
    new DownloadTask(fileMd5, fileName, fileUrl, 0L);
    HashMap row = new HashMap();
    row.put("fileMd5", fileMd5);
    row.put("fileName", fileName);
    row.put("apkName", apkName);
    row.put("apkSize", apkSize);
    row.put("apkIcon", apkIcon);
    // A new row starts at 0 percent; ProgressReceiver overwrites this value by fileMd5.
    row.put("progressBarState", 0);
    this.items.add(row);
  }

  protected void onPause() {
    super.onPause();
    // Pairs with the registration in onResume, so each pause removes the receiver added by the
    // matching resume.
    unregisterReceiver(this.progressReceiver);
  }

  protected void onResume() {
    super.onResume();
    IntentFilter filter = new IntentFilter();
    filter.addAction("setProgressBar");
    registerReceiver(this.progressReceiver, filter);
  }
}
