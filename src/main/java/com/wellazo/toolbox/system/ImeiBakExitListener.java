/*
 * OK handler for the missing-sdcard warning; it finishes the IMEI backup activity, so the user
 * cannot go on without a card.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

class ImeiBakExitListener implements DialogInterface.OnClickListener {

	final ImeiBakActivity activity;

	ImeiBakExitListener(ImeiBakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}

}
