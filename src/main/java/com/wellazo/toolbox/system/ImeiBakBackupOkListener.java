/*
 * OK handler for the result dialog after an sdcard IMEI backup; it does nothing, so the dialog
 * simply closes.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

class ImeiBakBackupOkListener implements DialogInterface.OnClickListener {

	final ImeiBakBackupListener owner;

	ImeiBakBackupOkListener(ImeiBakBackupListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
