/*
 * Chains the test dialogs: pressing Next in the first dialog shows the second dialog from the
 * builder it was given. The builder can create a new dialog on each press.
 */
package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ShowNextDialogListener implements DialogInterface.OnClickListener{
	final UpdateTestClickListener parent;
	final AlertDialog.Builder builder;
	ShowNextDialogListener(UpdateTestClickListener parent_,AlertDialog.Builder builder_){
		parent = parent_;
		builder = builder_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		builder.show();
	}

}
