package com.wellazo.toolbox.system;

import android.content.DialogInterface;

/**
 * Cancel on the sdcard2 restore confirmation; nothing happens.
 */
class ImeiBakCancelListener implements DialogInterface.OnClickListener {
	final ImeiBakItemClickListener owner;

	ImeiBakCancelListener(ImeiBakItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
