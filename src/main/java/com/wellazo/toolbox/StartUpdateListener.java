/*
 * Update button of UpdateHandler's dialog: it starts UpdaterService with the app name resource ID
 * under "titleId", and unlike the splash version it leaves the activity running.
 */
package com.wellazo.toolbox;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellazo.toolbox.updater.UpdaterService;

class StartUpdateListener implements
DialogInterface.OnClickListener {
	final UpdateHandler handler;
	
	StartUpdateListener(UpdateHandler handler){
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	    	Intent updater = new Intent(handler.activity, UpdaterService.class);
	    	updater.putExtra("titleId", R.string.app_name);
	    	handler.activity.startService(updater);
	}
}
