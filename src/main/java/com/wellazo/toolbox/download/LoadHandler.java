package com.wellazo.toolbox.download;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellazo.toolbox.R;

/**
 * Created in onCreate, so it handles SearchTask's messages on the main thread, where views may be
 * touched.
 */
class LoadHandler extends Handler {

  final DownloadActivity activity;

  public LoadHandler(DownloadActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    String command = msg.getData().getString(DownloadActivity.extraCommand);
    if (DownloadActivity.commandLoading.equals(command)) {
      this.activity.loadingView.setVisibility(View.VISIBLE);
    } else if (DownloadActivity.commandDone.equals(command)) {
      // The page advances only after a non-empty page that was asked for below pageLimit;
      // totalCount already includes it. items is cleared either way, so the same page is never
      // added twice.
      if ((this.activity.resultCount > 0)
          && (this.activity.totalCount - this.activity.resultCount < this.activity.pageLimit)) {
        this.activity.page++;
        this.activity.adapter.addItems(this.activity.items);
        this.activity.adapter.notifyDataSetChanged();
      }
      this.activity.items = null;
      this.activity.loadingMore = false;
      this.activity.footProgress.setVisibility(View.GONE);
      // The footer shows the running total, not the size of the last page.
      this.activity.footMessage.setText(this.activity.getString(R.string.msg_search_server_num,
          this.activity.totalCount));
    }
  }
}
