/*
 * Cancel handler for the sdcard restore confirmation; doing nothing leaves the current IMEI file
 * as it is.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

class ImeiBakRestoreCancelListener implements DialogInterface.OnClickListener {
	final ImeiBakItemClickListener owner;

	ImeiBakRestoreCancelListener(ImeiBakItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
