/*
 * Dialog click listener that does nothing, so a button given it only closes the dialog.
 */
package com.wellazo.toolbox;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
