/*
 * OK button of the wrong-code alert after a move; it does nothing, so pressing it only closes that
 * alert and leaves the app dialog open.
 */
package com.wellazo.toolbox.localsoft;

import android.content.DialogInterface;

class MoveErrorListener implements DialogInterface.OnClickListener {
	final RemoveConfirmListener parent;

	MoveErrorListener(RemoveConfirmListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
