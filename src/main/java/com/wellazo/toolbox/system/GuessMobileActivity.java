package com.wellazo.toolbox.system;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.auth.AuthService;
import app.auth.AuthServiceImpl;

/**
 * Shows the web page the account service names for this phone.
 */
public class GuessMobileActivity extends Activity {

	WebView webView;

	AuthService account;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.setWebViewClient(new GuessMobileWebViewClient(this));
		webView.setOnKeyListener(new GuessMobileKeyListener(this));
		setContentView(webView);
		account = AuthServiceImpl.getInstance(this);
		new GuessMobileLoadTask(this).execute();
	}
}
