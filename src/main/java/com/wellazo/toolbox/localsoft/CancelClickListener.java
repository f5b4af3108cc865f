/*
 * Cancel button of the app dialog: it cancels the dialog built by AppItemClickListener and does
 * nothing else.
 */
package com.wellazo.toolbox.localsoft;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AppItemClickListener parent;
	final AlertDialog dialog;

	CancelClickListener(AppItemClickListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.cancel();
	}
}
