/*
 * Closes the GPS activity on click by finishing it, with no other state change.
 */
package com.wellazo.toolbox.system;

import android.view.View;

class GpsProCloseListener implements View.OnClickListener {
	final GpsProActivity activity;

	GpsProCloseListener(GpsProActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
