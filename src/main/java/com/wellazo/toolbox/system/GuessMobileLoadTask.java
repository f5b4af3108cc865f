/*
 * Logs in as guest on a background thread. Back on the UI thread it appends a toolbox version tag
 * to the WebView's user agent and loads the URL from the response. A null response shows a
 * network-error toast and closes the activity.
 */
package com.wellazo.toolbox.system;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.webkit.WebSettings;
import android.widget.Toast;

import app.model.DeviceResponse;

import com.wellazo.toolbox.R;

class GuessMobileLoadTask extends AsyncTask<Void, Void, DeviceResponse> {
	final GuessMobileActivity activity;

	GuessMobileLoadTask(GuessMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected DeviceResponse doInBackground(Void... params) {
		return activity.account.loginGuest(true);
	}

	@Override
	protected void onPostExecute(DeviceResponse response) {
		if (response != null) {
			WebSettings webSettings = activity.webView.getSettings();
			String customUserAgent = webSettings.getUserAgentString();
			String toolBoxVersion = "";

			// If the package can't be found, the version stays empty and the user-agent suffix
			// ends in a bare slash.
			try {
				PackageInfo pinfo = activity.getPackageManager()
						.getPackageInfo(activity.getPackageName(), 0);
				toolBoxVersion = pinfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}

			customUserAgent += " M44toolbox/" + toolBoxVersion;
			webSettings.setUserAgentString(customUserAgent);
			activity.webView.loadUrl(response.getUrl());
		} else {
			Toast.makeText(activity, R.string.alert_network_error,
					Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
