/*
 * Positive-button handler for the menu dialog; it finishes the activity reached through its owning
 * key listener, which leaves the page.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

class GuessMobileExitListener implements DialogInterface.OnClickListener {
	final GuessMobileKeyListener owner;

	GuessMobileExitListener(GuessMobileKeyListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
