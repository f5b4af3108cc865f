/*
 * Runs a login as an AsyncTask for the account screen: the credentials are checked on a worker
 * thread, and the result is shown on the main thread.
 */
package com.wellazo.toolbox.system;

import android.os.AsyncTask;
import android.widget.Toast;

import app.auth.AuthServiceImpl;

import com.wellazo.toolbox.R;

/**
 * Logs in with the activity's fields off the main thread, tells the user how it went, and closes
 * the screen on success.
 */
class LoginTask extends AsyncTask<Void, Void, Boolean> {
	final AccountActivity activity;

	LoginTask(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// The fields are read when the worker runs, so they must be set before execute is called.
		return AuthServiceImpl.getInstance(activity).login(activity.username, activity.password);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		Toast.makeText(activity, success ? R.string.msg_login_success : R.string.msg_login_fail,
				Toast.LENGTH_SHORT).show();
		// On failure the screen stays open, so the user can try again.
		if (success) {
			activity.finish();
		}
	}
}
