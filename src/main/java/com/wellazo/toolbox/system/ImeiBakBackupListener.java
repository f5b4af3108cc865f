package com.wellazo.toolbox.system;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.io.File;

/**
 * After confirmation, copies the IMEI source to /mnt/sdcard/IMEI.bak as root, refreshes the rows
 * and reports the result.
 */
class ImeiBakBackupListener implements DialogInterface.OnClickListener {

	final ImeiBakItemClickListener owner;

	ImeiBakBackupListener(ImeiBakItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File imeiBak = new File("/mnt/sdcard/IMEI.bak");
		// The shell redirect creates the target or truncates an existing one, so the source is read
		// once first: one that can't be read leaves an earlier backup whole.
		boolean copied = RootShell.execRootSilent("cat " + owner.path + ">/dev/null && cat "
				+ owner.path + ">" + imeiBak.getAbsolutePath()) == 0;

		// Rebuilt so the restore row shows the new md5 and date.
		owner.adapter.setData(owner.activity.buildBackupItems(owner.activity.hasImei()));
		owner.adapter.notifyDataSetChanged();
		int messageId;
		// Success needs this copy to have run, so a backup left from earlier doesn't count.
		if(copied && imeiBak.exists()){
			messageId =  R.string.alert_message_alert_can_save_imei;
		}else{
			messageId =  R.string.alert_message_alert_need_sdcard;
		}
		new AlertDialog.Builder(owner.activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(owner.activity.getResources().getString(messageId))
				.setPositiveButton(android.R.string.ok,
						new ImeiBakBackupOkListener(this)).show();
	}
}
