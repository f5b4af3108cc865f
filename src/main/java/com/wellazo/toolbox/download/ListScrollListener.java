/*
 * Loads the next page of DownloadActivity results when the last row, the footer included, comes
 * into view.
 */
package com.wellazo.toolbox.download;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
  final DownloadActivity activity;

  ListScrollListener(DownloadActivity downloadActivity) {
    this.activity = downloadActivity;
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // With no results yet the footer spinner is only hidden; a new fetch starts when the list end
    // is reached, totalCount is below pageLimit and loadingMore shows no fetch running.
    if (activity.totalCount == 0) activity.footProgress.setVisibility(View.GONE);
    else if ((view.getLastVisiblePosition() + 1 >= view.getCount())
        && (activity.totalCount < activity.pageLimit)) {
      if (!activity.loadingMore) {
        new Thread(new SearchTask(activity)).start();
      }
      activity.loadingMore = true;
    }
  }

  public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
