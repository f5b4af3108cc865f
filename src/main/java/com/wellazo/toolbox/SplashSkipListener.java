/*
 * Skip button of the splash update dialog: it closes the dialog, opens M44Toolbox and finishes the
 * splash activity, the same path as SplashHandler's code 100.
 */
package com.wellazo.toolbox;

import android.content.DialogInterface;
import android.content.Intent;

class SplashSkipListener implements
		DialogInterface.OnClickListener {
	final SplashHandler handler;
	SplashSkipListener(SplashHandler handler){
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(handler.activity, M44Toolbox.class);
		handler.activity.startActivity(intent);
		handler.activity.finish();
	}
}
