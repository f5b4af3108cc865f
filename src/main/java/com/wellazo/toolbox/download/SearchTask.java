package com.wellazo.toolbox.download;

import android.os.Bundle;
import android.os.Message;

import com.wellazo.market.MarketApi;
import com.wellazo.model.AppItem;
import com.wellazo.toolbox.adapter.SectionItem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;

/**
 * Loads one page on a worker thread. It posts "loading", fills activity.items, then posts "done".
 * The main thread reads those fields only after the "done" message.
 */
class SearchTask implements Runnable {
  final DownloadActivity activity;

  SearchTask(DownloadActivity downloadActivity) {
    this.activity = downloadActivity;
  }

  public void run() {
    String str = DownloadActivity.commandLoading;
    Message msg = new Message();
    Bundle bundle = new Bundle();
    bundle.putString(DownloadActivity.extraCommand, str);
    msg.setData(bundle);
    this.activity.loadHandler.sendMessage(msg);
    try {
      // A non-empty keyword runs a search. A null or empty keyword lists apps by folder.
      if ((this.activity.keyword != null) && (this.activity.keyword.length() > 0)) {
        AppItem[] arrayOfObject =
            MarketApi.searchApps(activity, this.activity.keyword, this.activity.page);
        this.activity.items = new LinkedList();
        for (int i = 0; arrayOfObject != null && i < arrayOfObject.length; i++) {
          DownloadItem downloadItem = new DownloadItem();
          downloadItem.bind(this.activity.searcher, (AppItem) arrayOfObject[i]);
          this.activity.items.add(downloadItem);
        }

        this.activity.resultCount = (arrayOfObject == null ? 0 : arrayOfObject.length);
        DownloadActivity localTipsActivity1 = this.activity;
        localTipsActivity1.totalCount =
            (localTipsActivity1.resultCount + this.activity.totalCount);
      }

      else {
        Map localMap = MarketApi.getAppsByFolder(this.activity, this.activity.page);
        this.activity.items = new LinkedList();
        Iterator iterator = localMap.entrySet().iterator();
        // j counts apps only, not section headers. E.g. sections of 3 and 4 apps give resultCount
        // 7 but 9 rows.
        int j = 0;

        while (iterator.hasNext()) {
          Map.Entry localEntry = (Map.Entry) iterator.next();
          SectionItem sectionItem = new SectionItem();
          sectionItem.setTitle((String) localEntry.getKey());
          this.activity.items.add(sectionItem);
          AppItem[] appItems = (AppItem[]) localEntry.getValue();
          int j2 = appItems.length;
          int k = 0;

          while (k < j2) {
            AppItem appItem = appItems[k];
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.bind(this.activity.searcher, (AppItem) appItem);
            this.activity.items.add(downloadItem);
            k++;
            j++;
          }

        }

        this.activity.resultCount = j;
        DownloadActivity localTipsActivity2 = this.activity;
        localTipsActivity2.totalCount =
            ((localTipsActivity2.resultCount) + (this.activity.totalCount));

      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    String done = DownloadActivity.commandDone;
    // A new Message is needed because the first one was already handed to the handler.
    msg = new Message();

    bundle = new Bundle();
    bundle.putString(DownloadActivity.extraCommand, done);
    msg.setData(bundle);
    this.activity.loadHandler.sendMessage(msg);
  }
}
