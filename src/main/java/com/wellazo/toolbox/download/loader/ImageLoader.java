/*
 * Returns a cached icon at once, or starts an ImageFetchThread, returns null and leaves delivery
 * to the callback.
 */
package com.wellazo.toolbox.download.loader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader {
	private static final String TAG = ImageLoader.class.getSimpleName();
	/**
	 * Static, so every ImageLoader instance shares it; it maps each URL to a SoftReference that
	 * the garbage collector may clear.
	 */
	static HashMap cache = new HashMap();

	public Drawable loadImage(final String url, final ImageView imageView,
			final ImageCallback callback) {

		// An absent key, a cleared reference or a cached failure all fall through to a new fetch.
		// Two calls for the same URL before the first fetch ends start two threads.
		if (cache.containsKey(url)) {
			SoftReference softReference = (SoftReference) cache.get(url);
			Drawable drawable = (Drawable) softReference.get();
			if (drawable != null) {
				Log.d(TAG, "Hit ImageCache:" + url + " hit " + drawable.toString());
				return drawable;
			}
		}

		final Handler handler = new ImageLoadHandler(this, callback, imageView,
				url);
		new ImageFetchThread(this, url, handler).start();

		return null;

	}
}
