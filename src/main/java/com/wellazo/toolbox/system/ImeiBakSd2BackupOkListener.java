/*
 * OK handler for the result dialog after a secondary-card backup; it is empty, so pressing OK only
 * dismisses it.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

class ImeiBakSd2BackupOkListener implements DialogInterface.OnClickListener {

	final ImeiBakSd2BackupListener owner;

	ImeiBakSd2BackupOkListener(ImeiBakSd2BackupListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
