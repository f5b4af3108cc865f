/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into it, and
 * returning true stops the framework from handling it elsewhere.
 */
package com.wellazo.toolbox.system;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GuessMobileWebViewClient extends WebViewClient {
	final GuessMobileActivity activity;

	GuessMobileWebViewClient(GuessMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
