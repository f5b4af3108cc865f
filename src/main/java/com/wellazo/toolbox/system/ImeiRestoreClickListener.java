package com.wellazo.toolbox.system;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.io.File;

/**
 * After confirmation, copies the sdcard backup onto the IMEI path as root, refreshes the rows and
 * reports the result.
 */
class ImeiRestoreClickListener implements DialogInterface.OnClickListener {

	final ImeiBakItemClickListener owner;

	ImeiRestoreClickListener(ImeiBakItemClickListener owner) {
		this.owner = owner;
	}

	File backupFile() {
		return new File("/mnt/sdcard/IMEI.bak");
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int exitValue = RootShell.execRootSilent("cat " + backupFile().getAbsolutePath() + ">" + owner.path);

		owner.adapter.setData(owner.activity.buildBackupItems(owner.activity.hasImei()));
		owner.adapter.notifyDataSetChanged();
		new AlertDialog.Builder(owner.activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(exitValue == 0 ? R.string.alert_message_imei_restored : R.string.alert_message_imei_restore_fail)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
