/*
 * Maps a tapped list position to an IMEI action and asks for confirmation before running it.
 * Positions 0 and 1 open backup dialogs for sdcard and sdcard2. Positions 2 and 3 open restore
 * dialogs only when a matching backup exists. Each of these four actions first checks root and
 * shows the root-required prompt without it. The IMEI path and the adapter are held so the dialog
 * listeners can copy the file and refresh the list.
 */
package com.wellazo.toolbox.system;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.io.File;

class ImeiBakItemClickListener implements AdapterView.OnItemClickListener {

	final ImeiBakActivity activity;
	/**
	 * IMEI file chosen by the activity at creation; the backup listeners cat it to the card.
	 */
	final String path;
	/**
	 * The backup listeners refill this adapter with buildBackupItems after copying.
	 */
	final MenuListAdapter adapter;

	ImeiBakItemClickListener(ImeiBakActivity activity, String path,
			MenuListAdapter adapter) {
		this.activity = activity;
		this.path = path;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Log.d(ImeiBakActivity.TAG, "CLICK POSITION:" + position);

		// Positions must follow the item order from buildBackupItems; reordering the items without
		// changing this switch would run the wrong action.
		switch (position) {
		case 0:
			if (RootShell.isRooted()) {
				new AlertDialog.Builder(activity)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(
								activity.getResources().getString(
										R.string.mtk_imei_backup_to_sdcard))
						.setPositiveButton(android.R.string.ok,
								new ImeiBakBackupListener(this))
						.setNegativeButton(android.R.string.cancel,
								new ImeiBakItemCancelListener(this)).show();
			} else {
				RootHelper.showRootRequired(activity);
			}
			break;
		case 1:
			if (RootShell.isRooted()) {
				new AlertDialog.Builder(activity)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(
								activity.getResources().getString(
										R.string.mtk_imei_backup_to_sdcard2))
						.setPositiveButton(android.R.string.ok,
								new ImeiBakSd2BackupListener(this))
						.setNegativeButton(android.R.string.cancel,
								new ImeiBakSd2BackupCancelListener(this))
						.show();
			} else {
				RootHelper.showRootRequired(activity);
			}
			break;
		case 2: {
			if (RootShell.isRooted()) {
				// With no usable backup the tap does nothing; the item's text already says a
				// backup is needed.
				if (activity.canRestoreFrom(new File("/mnt/sdcard/IMEI.bak"))) {
					new AlertDialog.Builder(activity)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle(
									activity.getResources()
											.getString(
													R.string.mtk_imei_restore_from_sdcard))
							.setPositiveButton(android.R.string.ok,
									new ImeiRestoreClickListener(this))
							.setNegativeButton(android.R.string.cancel,
									new ImeiBakRestoreCancelListener(this))
							.show();
				}
			} else {
				RootHelper.showRootRequired(activity);
			}

			break;
		}
		case 3: {
			if (RootShell.isRooted()) {
				// Either location counts, the same two paths buildBackupItems checks; both go
				// through canRestoreFrom, which also requires /sdcard to exist.
				if ((activity.canRestoreFrom(new File("/mnt/sdcard2/IMEI.bak")) || activity.canRestoreFrom(new File("/sdcard/sdcard2/IMEI.bak")))) {
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setTitle(
										activity.getResources()
												.getString(
														R.string.mtk_imei_restore_from_sdcard2))
								.setPositiveButton(android.R.string.ok,
										new ImeiBakSdcardClickListener(this))
								.setNegativeButton(android.R.string.cancel,
										new ImeiBakCancelListener(this))
								.show();
				}
			} else {
				RootHelper.showRootRequired(activity);
			}

			break;
		}
		default:
			break;
		}

	}
}
