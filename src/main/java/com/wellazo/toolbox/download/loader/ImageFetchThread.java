/*
 * Fetches one URL's drawable on its own thread, stores it in ImageLoader's shared cache behind a
 * SoftReference and posts it to the handler. Any exception leaves the drawable null, which is
 * cached and posted as well. ImageLoader treats such an entry as a miss.
 */
package com.wellazo.toolbox.download.loader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageFetchThread extends Thread {
	final ImageLoader loader;
	final String url;
	final Handler handler;

	ImageFetchThread(ImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	public void run() {
		Drawable drawable = null;
		try {
			drawable = ImageFetcher.fetch(url, 20);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageLoader.cache.put(url, new SoftReference(drawable));
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
