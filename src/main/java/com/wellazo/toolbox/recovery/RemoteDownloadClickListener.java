package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.wellazo.toolbox.R;

/**
 * Asks before downloading the row's recovery image.
 */
class RemoteDownloadClickListener implements View.OnClickListener {
	final RemoteUpdateRow row;
	final Context context;

	RemoteDownloadClickListener(RemoteUpdateRow row, Context context) {
		this.row = row;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(row.remotePackage.getTitle())
				.setMessage(context.getResources().getString(R.string.alert_message_recovery_download))
				.setPositiveButton(android.R.string.ok, new RemoteDownloadConfirmListener(this))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
