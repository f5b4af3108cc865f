/*
 * Cancel handler for the secondary-card backup confirmation; it has no body, so the dialog just
 * closes and no copy is made.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

class ImeiBakSd2BackupCancelListener implements DialogInterface.OnClickListener {
	final ImeiBakItemClickListener owner;

	ImeiBakSd2BackupCancelListener(ImeiBakItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
