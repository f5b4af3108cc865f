/*
 * Puts a loaded icon onto the ImageView it is handed, replacing the placeholder DownloadItem set;
 * the url is not used.
 */
package com.wellazo.toolbox.download;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.wellazo.toolbox.download.loader.ImageCallback;

class IconLoadCallback implements ImageCallback {
  final DownloadItem owner;

  IconLoadCallback(DownloadItem item) {
    this.owner = item;
  }

  public void onImageLoaded(Drawable drawable, ImageView imageView, String url) {
    imageView.setImageDrawable(drawable);
  }
}
