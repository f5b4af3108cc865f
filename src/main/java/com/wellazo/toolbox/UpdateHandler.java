/*
 * Message handler for M44Toolbox that shows update prompts by code. Code 1 opens a dialog whose
 * buttons are StartUpdateListener and DismissListener. Code 2 shows a centred toast. Any other
 * code is ignored.
 */
package com.wellazo.toolbox;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

class UpdateHandler extends Handler{
	final M44Toolbox activity;
	UpdateHandler(M44Toolbox activity){
		// super() binds the handler to the looper of the thread that constructs it, so it must be
		// created on a thread that has a looper.
		super();
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			new AlertDialog.Builder(activity)
				.setTitle(
						activity.getResources().getString(R.string.msg_self_update))
				.setMessage(
						activity.getResources().getString(R.string.msg_find_newversion))
				.setPositiveButton(
						activity.getResources().getString(R.string.msg_update),
						new StartUpdateListener(this))
				.setNegativeButton(
						activity.getResources().getString(R.string.msg_cacel),
						new DismissListener(this)).show();
			break;
		case 2:
			Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_has_newversion), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
			toast.show();
			break;
		default:
			break;
		}
		}
}
