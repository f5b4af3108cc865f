/*
 * Handles the retry and exit buttons on the splash screen's failure view.
 */
package com.wellazo.toolbox;

import android.view.View;

import com.wellazo.toolbox.login.StartupThread;

class SplashClickListener implements View.OnClickListener {
	final SplashActivity activity;

	SplashClickListener(SplashActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn_retry:
			// Retry swaps the failure view back to the loading view, then starts a new
			// StartupThread with the activity's handler and rooted flag.
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadFailView.setVisibility(View.GONE);
			new StartupThread(activity, activity.handler, activity.rooted).start();
			break;
		case R.id.login_btn_exit:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
