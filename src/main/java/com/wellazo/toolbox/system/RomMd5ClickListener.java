/*
 * Click listener that reads the boot and recovery partition headers from their fixed paths in
 * BootImageUtils and writes both descriptions into the given text view.
 */
package com.wellazo.toolbox.system;

import android.view.View;
import android.widget.TextView;

import com.wellazo.device.BootImageUtils;

/**
 * Prints the figures of the boot and recovery partitions, their headers read as root.
 */
class RomMd5ClickListener implements View.OnClickListener {
	final RomTestActiviey activity;
	final TextView result;

	RomMd5ClickListener(RomTestActiviey activity, TextView result) {
		this.activity = activity;
		this.result = result;
	}

	public void onClick(View v) {
		String boot = BootImageUtils.BOOT_PATH;
		String recovery = BootImageUtils.RECOVERY_PATH;
		// Boot comes first and recovery is appended straight after it;
		// ImgMd5ClickListener.describe formats each one from its path and the header read there.
		result.setText(ImgMd5ClickListener.describe(boot, BootImageUtils.readBootHeader(boot))
				+ ImgMd5ClickListener.describe(recovery, BootImageUtils.readBootHeader(recovery)));
	}
}
