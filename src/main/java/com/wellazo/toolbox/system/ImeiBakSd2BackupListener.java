package com.wellazo.toolbox.system;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.io.File;

/**
 * Backs up to the second card, following the same flow as the sdcard backup.
 */
class ImeiBakSd2BackupListener implements DialogInterface.OnClickListener {
	final ImeiBakItemClickListener owner;

	ImeiBakSd2BackupListener(ImeiBakItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuilder cmds = new StringBuilder();
		// Writes to /mnt/sdcard2 when that directory exists, else to /sdcard/sdcard2.
		// buildBackupItems reads the same two paths. The source is read once first, as the redirect
		// empties its target: one that can't be read leaves an earlier backup whole.
		cmds.append("cat ").append(owner.path).append(">/dev/null && ");
		if (ImeiBakActivity.sdcard2Dir.exists()) {
			cmds.append("cat ").append(owner.path).append(">")
					.append("/mnt/sdcard2/IMEI.bak");
		} else {
			cmds.append("cat ").append(owner.path).append(">")
					.append("/sdcard/sdcard2/IMEI.bak");
		}
		boolean copied = RootShell.execRootSilent(cmds.toString()) == 0;
		owner.adapter.setData(owner.activity.buildBackupItems(owner.activity
				.hasImei()));
		owner.adapter.notifyDataSetChanged();

		File targetFile = new File("/mnt/sdcard2/IMEI.bak");
		File fallbackTargetFile = new File("/sdcard/sdcard2/IMEI.bak");
		// Success needs this copy to have run and a file in either location.
		boolean canSave = copied && (targetFile.exists() || fallbackTargetFile.exists());
		int titleRes = canSave ? R.string.alert_message_alert_can_save_imei
				: R.string.alert_message_alert_need_sdcard;
		new AlertDialog.Builder(owner.activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(owner.activity.getResources().getString(titleRes))
				.setPositiveButton(android.R.string.ok,
						new ImeiBakSd2BackupOkListener(this)).show();
	}
}
