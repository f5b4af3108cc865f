/*
 * Handles a tap on an installed-app row, choosing the route from AppUtils.getAppType. Type 3 opens
 * the system's app-details screen directly. Any other type opens a dialog whose move and remove
 * buttons act only after the user types the confirmation code shown. Each of the four dialog
 * buttons gets its own listener, and these share the app, the type, the dialog and the code built
 * here.
 */
package com.wellazo.toolbox.localsoft;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellazo.toolbox.R;

class AppItemClickListener implements AdapterView.OnItemClickListener {

	final LocalSoftActivity activity;

	AppItemClickListener(LocalSoftActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// The row position is used directly as an index into activity.apps, so the rows must
		// follow that list's order.
		final AppInfo app = (AppInfo) activity.apps.get(position);
		final int type = AppUtils.getAppType(app);
		Log.d(LocalSoftActivity.TAG, "LongCheck:" + app);

		if (type == 3) {
			Intent intent = new Intent();
			// The intent names the Settings component explicitly and also carries the standard
			// details action with a package: URI built from the app's package name.
			intent.setComponent(new ComponentName(
					"com.android.settings",
					"com.android.settings.applications.InstalledAppDetails"));
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri packageURI = Uri.parse("package:" + app.getPackageName());
			intent.setData(packageURI);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		} else {
			// Get Alert Dailog View
			View alertDialogView = LayoutInflater.from(activity).inflate(
					R.layout.app_remove_alert, null);
			TextView labelView = (TextView) alertDialogView
					.findViewById(R.id.app_alert_label);
			TextView alertView = (TextView) alertDialogView
					.findViewById(R.id.app_alert_number);
			final EditText appKey = (EditText) alertDialogView
					.findViewById(R.id.appkey);
			Button btnMove = (Button) alertDialogView
					.findViewById(R.id.btn_move);
			Button btnRemove = (Button) alertDialogView
					.findViewById(R.id.btn_remove);
			Button btnSystemActivity = (Button) alertDialogView
					.findViewById(R.id.btn_system_activity);

			Button btnCancel = (Button) alertDialogView
					.findViewById(R.id.btn_cacel);

			btnCancel.setText(android.R.string.cancel);
			btnSystemActivity.setText(R.string.btn_app_system_info);
			btnRemove.setText(R.string.btn_remove_app);
			// Type 1 labels the move button for a move to data, and every other type for a move to
			// system. RemoveConfirmListener reads the same type to pick the copy direction.
			if (type == 1) {
				btnMove.setText(R.string.btn_move_app_to_data);
			} else {
				btnMove.setText(R.string.btn_move_app_to_system);
			}

			StringBuilder labelStrBuilder = new StringBuilder();

			labelStrBuilder.append(app.getPath()).append("\n")
					.append(activity.getResources().getString(R.string.label_app_move_alert));

			labelView.setText(labelStrBuilder.toString());

			// Open Confirm Dialog
			final String confirmCode = String.valueOf(Math.round(Math
					.random() * 10000));
			// confirmCode is Math.round of a value in [0, 10000), so it runs from 0 to 10000 with
			// no padding. For example, 0.04567 gives 457, shown as " 457 ", and the user must type
			// "457" exactly.
			alertView.setText(" " + confirmCode + " ");
			alertView.setTextSize(15);
			alertView.setBackgroundColor(Color.WHITE);
			alertView.setTextColor(Color.RED);
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
			alertBuilder
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(
							activity.getResources().getString(
									R.string.alert_app_move_alert))
					.setView(alertDialogView);

			final AlertDialog alertDialog = alertBuilder.create();
			// Move and remove both compare the text typed in appKey against confirmCode.
			btnMove.setOnClickListener(new RemoveConfirmListener(this, appKey,
					confirmCode, type, app, alertDialog));

			btnRemove.setOnClickListener(new RemoveClickListener(this, type,
					app, alertDialog, appKey, confirmCode));
			btnSystemActivity.setOnClickListener(new UninstallListener(this,
					app));
			btnCancel
					.setOnClickListener(new CancelClickListener(this,
							alertDialog));

			alertDialog.show();
		}
	}

}
