/*
 * Cancel handler for the delete dialog. It does nothing, so pressing it only closes the
 * AlertDialog, as any of its button presses does.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final FileDeleteLongClickListener parent;
	DeleteCancelListener(FileDeleteLongClickListener parent_){
		parent = parent_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Nothing
	}

}
