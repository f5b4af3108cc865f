/*
 * Runs when OK is pressed in the delete dialog: it removes the file at the row's path and reports
 * the outcome in a toast.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellazo.toolbox.R;

import java.io.File;

/**
 * Deletes the row's own file, then reopens the list.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final FileDeleteLongClickListener parent;
	DeleteConfirmListener(FileDeleteLongClickListener parent_){
		parent = parent_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(parent.item.fileInfo.getPath());
		// File.delete returns false instead of throwing when the file is missing or cannot be
		// removed. That leads to the failure toast, and the activity is not restarted.
		if (file.delete()) {
			parent.item.showToast(parent.context,parent.context.getResources().getString(R.string.alert_message_file_delete_success));
			// fresh list view
			Intent intent = new Intent(parent.context,FlashRecoveryActivity.class);
			// The activity is started again only after a successful delete.
			parent.context.startActivity(intent);
		} else {
			parent.item.showToast(parent.context,parent.context.getResources().getString(R.string.alert_message_file_delete_fail));
		}
	}

}
