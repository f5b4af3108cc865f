/*
 * Remove button of the app dialog. For any type other than 1 it only opens the app-details screen.
 * For type 1 it requires root and the typed code, deletes the APK file through a root shell, and
 * reloads the list from its first page.
 */
package com.wellazo.toolbox.localsoft;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

class RemoveClickListener implements View.OnClickListener {
	final AppItemClickListener parent;
	final int action;
	final AppInfo app;
	final AlertDialog dialog;
	final EditText input;
	final String expected;

	RemoveClickListener(AppItemClickListener parent, int action, AppInfo app,
			AlertDialog dialog, EditText input, String expected) {
		this.parent = parent;
		this.action = action;
		this.app = app;
		this.dialog = dialog;
		this.input = input;
		this.expected = expected;
	}

	public void onClick(View v) {
		if (action != 1) {
			AppUtils.openAppDetails(parent.activity, app.getPackageName());
			dialog.cancel();
		} else {
			if (RootShell.isRooted()) {
				if (input.getText().toString().equals(expected)) {
					RootShell.remountAndRun("rm " + app.getPath());
					// page is reset before the refresh message and the reload thread so the footer
					// count restarts. CMD_REFRESH is queued before the thread starts, so the list
					// is cleared before anything that load posts.
					parent.activity.page = 0;
					String command = LocalSoftActivity.CMD_REFRESH;
					Message message = new Message();
					Bundle data = new Bundle();
					data.putString(LocalSoftActivity.KEY_COMMAND, command);

					message.setData(data);
					parent.activity.handler.sendMessage(message);
					new Thread(new AppLoadTask(parent.activity)).start();
					RootHelper.notifyAppChanged(parent.activity);
					dialog.cancel();
				} else {
					// A wrong code shows an error alert and keeps the app dialog open for another
					// try.
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parent.activity);
					dialogBuilder
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle(
									parent.activity
											.getResources()
											.getString(
													R.string.alert_app_move_alert_error))
							.setPositiveButton(android.R.string.ok,
									new RemoveErrorListener(this))
							.create().show();
				}

			} else {
				RootHelper.showRootDenied(parent.activity);
			}
		}

	}
}
