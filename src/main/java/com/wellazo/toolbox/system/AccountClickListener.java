/*
 * Copies the typed username and password onto the activity when clicked, and starts a login task
 * only when both are non-empty; otherwise the click does nothing.
 */
package com.wellazo.toolbox.system;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
	final AccountActivity activity;

	AccountClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.username = activity.usernameInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();
		if (activity.username.length() > 0 && activity.password.length() > 0) {
			new LoginTask(activity).execute(new Void[0]);
		}
	}
}
