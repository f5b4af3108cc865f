/*
 * Click handler for GprsSetActivity's back control; it finishes the activity and returns to the
 * screen below it.
 */
package com.wellazo.toolbox.system;

import android.view.View;

final class GprsBackClickListener implements View.OnClickListener {
	
	final GprsSetActivity activity;
	
	GprsBackClickListener(GprsSetActivity activity) {
		super();
		this.activity =activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
