package com.wellazo.toolbox.download.loader;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image over HTTP, waiting at most timeoutSeconds to connect and to read.
 */
public class ImageFetcher {

	public static Drawable fetch(String url, int timeoutSeconds) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeoutSeconds * 1000);
		connection.setReadTimeout(timeoutSeconds * 1000);
		InputStream is = connection.getInputStream();
		try {
			return Drawable.createFromStream(is, url);
		} finally {
			is.close();
			connection.disconnect();
		}
	}
}
