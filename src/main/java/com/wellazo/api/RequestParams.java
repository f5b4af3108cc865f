package com.wellazo.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.request.ApiRequest;

/**
 * Identifies the app to its servers in ApiRequest's form: version name, model and Android release.
 */
public class RequestParams extends ApiRequest {

	public RequestParams(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		setAction(versionName);
		setVersion(Build.MODEL + "#|#" + Build.VERSION.RELEASE);
	}
}
