package com.wellazo.toolbox.system;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.wellazo.toolbox.R;

/**
 * Back steps through WebView history; Menu asks whether to leave the screen.
 */
class GuessMobileKeyListener implements View.OnKeyListener {
	final GuessMobileActivity activity;

	GuessMobileKeyListener(GuessMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;

		// Back is consumed only when history exists. Otherwise false is returned and default back
		// handling closes the activity. Each press sends a down and an up event; only the down
		// acts.
		boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && down && activity.webView.canGoBack()) {
			activity.webView.goBack();
			handled = true;
		}
		// Returns false after showing the dialog, so the key event continues to default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU && down) {
			new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(
							activity.getResources().getString(
									R.string.return_mainmenu))
					.setMessage(
							activity.getResources().getString(
									R.string.return_mainmenu))
					.setPositiveButton(android.R.string.ok,
							new GuessMobileExitListener(this))
					.setNegativeButton(android.R.string.cancel,
							new GuessMobileCancelListener(this)).create()
					.show();

		}

		return handled;

	}
}
