/*
 * Dialog button callback that only dismisses its dialog; UpdateHandler uses it for the cancel
 * button of its update prompt.
 */
package com.wellazo.toolbox;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final UpdateHandler handler;
	
	DismissListener(UpdateHandler handler){
		this.handler = handler;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
