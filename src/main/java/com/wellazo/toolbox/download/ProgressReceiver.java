/*
 * Updates DownloadManageActivity rows from progress broadcasts. It finds the row whose fileMd5
 * matches the broadcast, stores the new progressBarState and drops the row once it reaches 100. A
 * broadcast for an unknown md5 below 100 adds a row holding only fileMd5 and progress. Each change
 * refreshes the adapter.
 */
package com.wellazo.toolbox.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

class ProgressReceiver extends BroadcastReceiver {
  final DownloadManageActivity activity;

  ProgressReceiver(DownloadManageActivity downloadManageActivity) {
    this.activity = downloadManageActivity;
  }

  public void onReceive(Context context, Intent intent) {
    Log.v("DownloadManageActivity-Flag",
        "#############################Receiver#######");
    if (intent.getExtras() != null) {
      int i = 0;
      // i <= size - 1 is the same as i < size; the loop returns on the first match, so removing at
      // i cannot skip a row.
      while (i <= -1 + this.activity.items.size()) {
        // The broadcast must carry fileMd5, or the equals call here throws.
        if (intent.getExtras().getString("fileMd5")
            .equals(((HashMap) activity.items.get(i)).get("fileMd5"))) {
          ((HashMap) activity.items.get(i)).put("progressBarState",
              Integer.valueOf(intent.getExtras().getInt(
                  "progressBarState")));
          if (100 == intent.getExtras().getInt("progressBarState")) {
            activity.items.remove(i);
          }
          activity.adapter.notifyDataSetChanged();
          return;
        }
        i++;
      }
      // A finished download with no matching row is not added; a missing progressBarState reads as
      // 0 and adds a row.
      if (100 == intent.getExtras().getInt("progressBarState")) {
        return;
      }
      HashMap row = new HashMap();
      row.put("fileMd5", intent.getExtras().getString(
          "fileMd5"));
      row.put("progressBarState",
          Integer.valueOf(intent.getExtras().getInt(
              "progressBarState")));
      activity.items.add(row);
      activity.adapter.notifyDataSetChanged();
    }
  }
}
