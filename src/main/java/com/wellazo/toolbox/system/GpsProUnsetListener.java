/*
 * With root, restores the system gps.conf from gps.conf.bak and deletes the backup, then swaps the
 * buttons back and reports success; without root it shows the root-required prompt.
 */
package com.wellazo.toolbox.system;

import android.view.View;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

class GpsProUnsetListener implements View.OnClickListener {
	final GpsProActivity activity;

	GpsProUnsetListener(GpsProActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (RootShell.isRooted()) {
			// gpsBakFile belongs to the activity; when it is missing the click does nothing and
			// shows no message.
			if (activity.gpsBakFile.exists()) {
				StringBuilder cmds = new StringBuilder();
				cmds.append("cat ").append("/system/etc/gps.conf.bak").append(" > ").append("/system/etc/gps.conf").append(';');
				cmds.append("rm ").append("/system/etc/gps.conf.bak");
				RootShell.remountAndRun(cmds.toString());

				activity.unsetButton.setVisibility(View.GONE);
				activity.setButton.setVisibility(View.VISIBLE);
				activity.showMessage(activity,
						activity.getResources().getString(R.string.alert_gps_unset_success));
			}
		} else {
			RootHelper.showRootRequired(activity);
		}
	}

}
