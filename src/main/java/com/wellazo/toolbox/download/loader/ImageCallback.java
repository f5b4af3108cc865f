/*
 * Receives a fetched drawable, null when the fetch failed, with the view and URL the request
 * named.
 */
package com.wellazo.toolbox.download.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageCallback {
	public void onImageLoaded(Drawable imageDrawable, ImageView imageView,
			String imageUrl);
}
