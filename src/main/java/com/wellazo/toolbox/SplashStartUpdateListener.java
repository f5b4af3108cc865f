/*
 * Update button of the splash update dialog: it starts UpdaterService with the app name resource
 * ID under "titleId", then finishes the splash activity without opening M44Toolbox.
 */
package com.wellazo.toolbox;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellazo.toolbox.updater.UpdaterService;

class SplashStartUpdateListener implements
		DialogInterface.OnClickListener {
	final SplashHandler handler;
	
	SplashStartUpdateListener(SplashHandler handler){
		this.handler = handler;
	}
	public void onClick(DialogInterface dialog, int which) {
		Intent updater = new Intent(handler.activity, UpdaterService.class);
		updater.putExtra("titleId", R.string.app_name);
		handler.activity.startService(updater);
		handler.activity.finish();
	}
}
