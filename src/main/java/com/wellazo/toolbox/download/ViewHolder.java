/*
 * Holds the views found in one inflated download row so DownloadItem.getView can fill them; owner
 * points back to that item.
 */
package com.wellazo.toolbox.download;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
  final DownloadItem owner;

  public ImageView icon;

  public TextView message;

  public TextView name;

  public TextView size;

  public ImageView downloadButton;

  public TextView version;

  ViewHolder(DownloadItem item) {
    this.owner = item;
  }
}
