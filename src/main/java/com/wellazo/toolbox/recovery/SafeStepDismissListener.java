/*
 * Handles Cancel in the first test dialog. It does nothing, so the flow stops there and the second
 * dialog is never shown.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

class SafeStepDismissListener implements DialogInterface.OnClickListener {
	final UpdateTestClickListener parent;
	SafeStepDismissListener(UpdateTestClickListener parent_){
		parent = parent_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
