/*
 * Cancel handler for the sdcard backup confirmation; it takes no action, so dismissing the dialog
 * leaves the IMEI file untouched.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

class ImeiBakItemCancelListener implements DialogInterface.OnClickListener {

	final ImeiBakItemClickListener owner;

	ImeiBakItemCancelListener(ImeiBakItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
