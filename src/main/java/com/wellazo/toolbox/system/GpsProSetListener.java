/*
 * With root, copies a bundled gps.conf resource to /sdcard, then hands one shell command to
 * RootShell.remountAndRun that saves the system gps.conf as gps.conf.bak and overwrites it with
 * the copy. It then swaps the visible buttons and reports success. If the copy fails, nothing runs
 * and a failure message is shown. Without root, the root-required prompt appears.
 */
package com.wellazo.toolbox.system;

import android.view.View;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.io.File;
import java.io.InputStream;

class GpsProSetListener implements View.OnClickListener {
	final GpsProActivity activity;

	GpsProSetListener(GpsProActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (RootShell.isRooted()) {
			StringBuilder cmds = new StringBuilder();
			File gpsTmp = new File("/sdcard/gps.conf");
			InputStream is = activity.getResources().openRawResource(R.raw.gps_conf);
			if (RootShell.copyStreamToFile(is, gpsTmp)) {
				// The backup step comes first, so the old file is saved before it is overwritten;
				// the ';' separator runs the overwrite whatever the backup step returns.
				cmds.append("cat ").append("/system/etc/gps.conf").append(" > ").append("/system/etc/gps.conf.bak").append(";");
				cmds.append("cat ").append(gpsTmp.getAbsolutePath()).append(" > ").append("/system/etc/gps.conf");

				RootShell.remountAndRun(cmds.toString());

				// After a successful copy only the undo button stays visible.
				activity.setButton.setVisibility(View.GONE);
				activity.unsetButton.setVisibility(View.VISIBLE);
				activity.showMessage(activity, activity.getResources()
						.getString(R.string.alert_gps_set_success));
			} else {
				activity.showMessage(activity, activity.getResources()
						.getString(R.string.alert_gps_set_fail));
			}
		} else {
			RootHelper.showRootRequired(activity);
		}
	}
}
