/*
 * Long-pressing a local row opens a confirmation dialog that shows the file name. OK goes to
 * DeleteConfirmListener and Cancel to DeleteCancelListener.
 */
package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.wellazo.toolbox.R;

class FileDeleteLongClickListener implements View.OnLongClickListener {
	final RecoveryLocalItem item;
	final  Context context;
	FileDeleteLongClickListener(RecoveryLocalItem item_,Context context_){
		item = item_;
		context = context_;
	}

	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(context.getResources().getString(R.string.alert_message_file_delete_sure))
				.setMessage(item.fileInfo.getName())
				.setPositiveButton(android.R.string.ok,new DeleteConfirmListener(this))
				.setNegativeButton(android.R.string.cancel,new DeleteCancelListener(this))
				.show();
		// Returning true marks the long press as consumed, so the row's click listener does not
		// also fire.
		return true;
	}

}
