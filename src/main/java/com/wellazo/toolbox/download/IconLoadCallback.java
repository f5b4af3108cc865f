package com.wellazo.toolbox.download;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.wellazo.toolbox.download.loader.ImageCallback;

/**
 * Sets the loaded drawable on whichever ImageView the loader passes back.
 */
class IconLoadCallback implements ImageCallback {
  final DownloadItem owner;

  IconLoadCallback(DownloadItem tipsItem) {
    this.owner = tipsItem;
  }

  public void onImageLoaded(Drawable paramDrawable, ImageView imageView, String paramString) {
    imageView.setImageDrawable(paramDrawable);
  }
}
