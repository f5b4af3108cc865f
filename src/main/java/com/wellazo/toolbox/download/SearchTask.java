/*
 * Background fetch of one page of results for DownloadActivity. It posts a loading message, then
 * either searches by keyword or lists apps by folder for the current page, building DownloadItem
 * rows, with SectionItem headers in the folder case, into the activity's items. It sets
 * resultCount to the page's app count and adds it to totalCount, then posts a done message that
 * LoadHandler uses to add the rows and clear loadingMore.
 */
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

class SearchTask implements Runnable {
  final DownloadActivity activity;

  SearchTask(DownloadActivity downloadActivity) {
    this.activity = downloadActivity;
  }

  public void run() {
    // A fresh Message is built for each send, since a sent Message belongs to the handler's queue.
    Message msg = new Message();
    Bundle bundle = new Bundle();
    bundle.putString(DownloadActivity.extraCommand, DownloadActivity.commandLoading);
    msg.setData(bundle);
    this.activity.loadHandler.sendMessage(msg);
    try {
      // A null or empty keyword takes the folder listing below.
      if ((this.activity.keyword != null) && (this.activity.keyword.length() > 0)) {
        AppItem[] apps = MarketApi.searchApps(activity, this.activity.keyword, this.activity.page);
        this.activity.items = new LinkedList();
        // A null result leaves an empty list and resultCount 0, so LoadHandler does not advance
        // the page.
        for (int i = 0; apps != null && i < apps.length; i++) {
          DownloadItem downloadItem = new DownloadItem();
          downloadItem.bind(this.activity.searcher, apps[i]);
          this.activity.items.add(downloadItem);
        }

        this.activity.resultCount = (apps == null ? 0 : apps.length);
        // totalCount grows by each page, e.g. pages of 20 and 15 apps give 35.
        this.activity.totalCount += this.activity.resultCount;
      }

      else {
        Map folders = MarketApi.getAppsByFolder(this.activity, this.activity.page);
        this.activity.items = new LinkedList();
        Iterator iterator = folders.entrySet().iterator();
        // appCount counts apps only, not section headers. E.g. sections of 3 and 4 apps give
        // resultCount 7 but 9 rows.
        int appCount = 0;

        while (iterator.hasNext()) {
          Map.Entry entry = (Map.Entry) iterator.next();
          SectionItem sectionItem = new SectionItem();
          sectionItem.setTitle((String) entry.getKey());
          this.activity.items.add(sectionItem);
          AppItem[] appItems = (AppItem[]) entry.getValue();
          int k = 0;

          while (k < appItems.length) {
            AppItem appItem = appItems[k];
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.bind(this.activity.searcher, appItem);
            this.activity.items.add(downloadItem);
            k++;
            appCount++;
          }

        }

        this.activity.resultCount = appCount;
        this.activity.totalCount += this.activity.resultCount;

      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    msg = new Message();

    bundle = new Bundle();
    bundle.putString(DownloadActivity.extraCommand, DownloadActivity.commandDone);
    msg.setData(bundle);
    this.activity.loadHandler.sendMessage(msg);
  }
}
