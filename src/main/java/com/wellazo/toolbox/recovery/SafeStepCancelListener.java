/*
 * Handles Cancel in the second test dialog. It does nothing, so pressing it only closes the
 * dialog.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

class SafeStepCancelListener implements DialogInterface.OnClickListener {
	final UpdateTestClickListener parent;
	SafeStepCancelListener(UpdateTestClickListener parent_){
		parent = parent_;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
