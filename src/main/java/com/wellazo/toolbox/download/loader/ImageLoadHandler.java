/*
 * Delivers a fetched drawable to the ImageCallback on the Looper thread that created this handler.
 * The message carries only the drawable, so the view and URL captured at creation are supplied
 * with it.
 */
package com.wellazo.toolbox.download.loader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
	final ImageLoader loader;
	final ImageCallback callback;
	final ImageView view;
	final String url;

	ImageLoadHandler(ImageLoader loader, ImageCallback callback,
			ImageView view, String url) {
		this.loader = loader;
		this.callback = callback;
		this.view = view;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onImageLoaded((Drawable) message.obj, view, url);
	}
}
