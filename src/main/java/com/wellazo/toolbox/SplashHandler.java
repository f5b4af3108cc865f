/*
 * Message handler for the splash screen that acts on startup results by code. Code 100 moves on to
 * M44Toolbox. Code 1 shows an update dialog whose buttons are SplashStartUpdateListener and
 * SplashSkipListener. Code 2 shows a centred toast. Code 500 shows the failure view, from which
 * SplashClickListener can retry.
 */
package com.wellazo.toolbox;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class SplashHandler extends Handler {
		final SplashActivity activity; 

		SplashHandler(SplashActivity activity){
			this.activity =activity;
		}
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// Case 1 sets checkFinished before showing its dialog, so once an update prompt is
				// up, a later 100 message does not open M44Toolbox; the dialog's buttons decide
				// what happens next.
				if (!activity.checkFinished) {
					Intent intent = new Intent();
					intent.setClass(activity, M44Toolbox.class);
					activity.startActivity(intent);
					activity.finish();
				}
				break;
			case 1:
				activity.checkFinished = true;
				new AlertDialog.Builder(activity)
						.setTitle(
								activity.getResources().getString(
										R.string.msg_self_update))
						.setMessage(
								activity.getResources().getString(
										R.string.msg_find_newversion))
						.setPositiveButton(
								activity.getResources().getString(R.string.msg_update),
								new SplashStartUpdateListener(this))
						.setNegativeButton(
								activity.getResources().getString(R.string.msg_cacel),
								new SplashSkipListener(this)).show();
				break;
			case 2:
				Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_has_newversion), Toast.LENGTH_LONG);
				// Gravity.CENTER with half the toast's default offsets puts it close to the middle
				// of the screen.
				toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
				toast.show();
				break;
			case 500:// login failed
				activity.loadingView.setVisibility(View.GONE);
				activity.loadFailView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}
