/*
 * Click listener that finds backup .zip files through BootImageUtils and writes, for each one, the
 * boot and recovery image and kernel hashes that DeviceInfoReader reports for its path.
 */
package com.wellazo.toolbox.system;

import android.view.View;
import android.widget.TextView;

import com.wellazo.device.BootImageUtils;
import com.wellazo.device.DeviceInfoReader;

import java.io.File;

/**
 * Prints the boot and recovery image hashes inside each .zip found on the cards.
 */
class ZipMd5ClickListener implements View.OnClickListener {
	final RomTestActiviey activity;
	final TextView result;

	ZipMd5ClickListener(RomTestActiviey activity, TextView result) {
		this.activity = activity;
		this.result = result;
	}

	public void onClick(View v) {
		File[] zips = BootImageUtils.findBackups(".zip");
		// A null result is the only case given a message; an empty array goes on and leaves the
		// view empty.
		if (zips == null) {
			result.setText("No .zip file on the cards.");
			return;
		}
		StringBuilder text = new StringBuilder();
		for (File zip : zips) {
			String path = zip.getPath();
			// Each zip gives one block: its path, then four labelled hash lines, then a newline,
			// so blocks follow one another in the order findBackups returned them.
			text.append(path)
					.append("\nboot md5: ").append(DeviceInfoReader.getBootImageHash(path))
					.append("\nboot kernel md5: ").append(DeviceInfoReader.getBootKernelHash(path))
					.append("\nrecovery md5: ").append(DeviceInfoReader.getRecoveryImageHash(path))
					.append("\nrecovery kernel md5: ").append(DeviceInfoReader.getRecoveryKernelHash(path))
					.append('\n');
		}
		result.setText(text.toString());
	}
}
