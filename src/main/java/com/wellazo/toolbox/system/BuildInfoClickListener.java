package com.wellazo.toolbox.system;

import android.view.View;
import android.widget.TextView;

import com.wellazo.device.DeviceInfoReader;

/**
 * Prints the phone's marks: the MD5s of build.prop and /proc/version, and the CPU.
 */
class BuildInfoClickListener implements View.OnClickListener {
	final RomTestActiviey activity;
	final TextView result;

	BuildInfoClickListener(RomTestActiviey activity, TextView result) {
		this.activity = activity;
		this.result = result;
	}

	public void onClick(View v) {
		result.setText("build.prop md5: " + DeviceInfoReader.getBuildPropMd5()
				+ "\nversion md5: " + DeviceInfoReader.getVersionMd5()
				+ "\n" + DeviceInfoReader.readCpuInfo());
	}
}
