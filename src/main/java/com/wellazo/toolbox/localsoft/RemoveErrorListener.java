/*
 * OK button of the wrong-code alert after a remove; it does nothing, so pressing it only closes
 * that alert.
 */
package com.wellazo.toolbox.localsoft;

import android.content.DialogInterface;

class RemoveErrorListener implements DialogInterface.OnClickListener {
	final RemoveClickListener parent;

	RemoveErrorListener(RemoveClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
