/*
 * Dialog button listener that finishes the M44Toolbox it was built with; M44Toolbox uses it for
 * the confirm button of its back-key exit dialog.
 */
package com.wellazo.toolbox;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final M44Toolbox toolbox;

	FinishClickListener(M44Toolbox toolbox) {
		this.toolbox = toolbox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		toolbox.finish();
	}

}
