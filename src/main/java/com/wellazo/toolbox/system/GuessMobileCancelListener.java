/*
 * Negative-button handler for the menu dialog; it takes no action, so cancelling just dismisses
 * the dialog and leaves the page open.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

class GuessMobileCancelListener implements DialogInterface.OnClickListener {
	final GuessMobileKeyListener owner;

	GuessMobileCancelListener(GuessMobileKeyListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// We do nothing.
	}
}
