/*
 * Click listener that closes the install location screen it was built with by finishing that
 * activity.
 */
package com.wellazo.toolbox.system;

import android.view.View;

final class InstallLocationCloseListener implements View.OnClickListener {
	final InstallLocationActivity activity;

	InstallLocationCloseListener(InstallLocationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
