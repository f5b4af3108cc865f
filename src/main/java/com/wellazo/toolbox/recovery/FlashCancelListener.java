/*
 * Cancel handler for the flash dialog. It does nothing, so pressing it only closes the
 * AlertDialog.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

class FlashCancelListener implements DialogInterface.OnClickListener {
	final FlashFileClickListener parent;
	FlashCancelListener(FlashFileClickListener parent_){
		parent = parent_;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		;//Nothing
	}
}
