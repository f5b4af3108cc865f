/*
 * System-info button: opens the app's details screen through AppUtils.openAppDetails and, unlike
 * the remove path, leaves the dialog open.
 */
package com.wellazo.toolbox.localsoft;

import android.view.View;

class UninstallListener implements View.OnClickListener {
	final AppItemClickListener parent;
	final AppInfo app;

	UninstallListener(AppItemClickListener parent, AppInfo app) {
		this.parent = parent;
		this.app = app;
	}

	public void onClick(View v) {
		AppUtils.openAppDetails(parent.activity, app.getPackageName());
	}
}
