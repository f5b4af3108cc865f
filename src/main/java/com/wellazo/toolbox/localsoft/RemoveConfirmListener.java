/*
 * Runs the chosen move as one root shell command, then refreshes the same way as
 * RemoveClickListener. That means page goes back to 0, CMD_REFRESH is posted, a new AppLoadTask
 * thread starts, RootHelper is notified and the dialog is cancelled. Root is checked first, so
 * without root the typed code is never compared. A wrong code shows an error alert and leaves the
 * app dialog open.
 */
package com.wellazo.toolbox.localsoft;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

/**
 * Move button handler. With root and a matching code, it copies the APK between /system/app and
 * /data/app, deletes the source once the copy succeeded, and reloads the list.
 */
class RemoveConfirmListener implements View.OnClickListener {
	final AppItemClickListener parent;
	final EditText input;
	final String expected;
	final int action;
	final AppInfo app;
	final AlertDialog dialog;

	RemoveConfirmListener(AppItemClickListener parent, EditText input,
			String expected, int action, AppInfo app, AlertDialog dialog) {
		this.parent = parent;
		this.input = input;
		this.expected = expected;
		this.action = action;
		this.app = app;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (!RootShell.isRooted()) {
			RootHelper.showRootDenied(parent.activity);
			return;
		}

		if (input.getText().toString().equals(expected)) {
			StringBuilder cmd = new StringBuilder();
			if (action == 1) {
				// move

				String originPath = app.getPath();
				// Drops the first 11 characters, the length of "/system/app".
				// "/system/app/Foo.apk" gives "/Foo.apk" and the target "/data/app//Foo.apk", and
				// a shorter path throws StringIndexOutOfBoundsException.
				String targetPath = originPath.substring("/system/app".length(),
						originPath.length());
				// Copies with cat, then removes the source only if the copy succeeded, in one shell
				// command.
				cmd.append("cat ").append(app.getPath()).append(">")
						.append("/data/app/").append(targetPath).append(" && ");
				cmd.append("rm ").append(app.getPath());

				Log.d(LocalSoftActivity.TAG, cmd.toString());
			} else {// move back to system
				String originPath = app.getPath();
				// Drops the first 10 characters, the length of "/data/data". "/data/app/Foo.apk"
				// gives "Foo.apk" and the target "/system/app/Foo.apk", and a shorter path throws.
				String targetPath = originPath.substring("/data/data".length(),
						originPath.length());
				cmd.append("cat ").append(app.getPath()).append(">")
						.append("/system/app/").append(targetPath).append(" && ");
				cmd.append("rm ").append(app.getPath());

				Log.d(LocalSoftActivity.TAG, cmd.toString());
			}

			RootShell.remountAndRun(cmd.toString());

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
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parent.activity);
			dialogBuilder
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(
							parent.activity
									.getResources()
									.getString(
											R.string.alert_app_move_alert_error))
					.setPositiveButton(android.R.string.ok,
							new MoveErrorListener(this)).create().show();
		}
	}

}
