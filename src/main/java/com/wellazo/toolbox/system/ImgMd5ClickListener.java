package com.wellazo.toolbox.system;

import android.view.View;
import android.widget.TextView;

import com.wellazo.device.BootImageUtils;

import java.io.File;

/**
 * Prints the boot image figures of each .img file found on the cards.
 */
class ImgMd5ClickListener implements View.OnClickListener {
	final RomTestActiviey activity;
	final TextView result;

	ImgMd5ClickListener(RomTestActiviey activity, TextView result) {
		this.activity = activity;
		this.result = result;
	}

	/**
	 * The header's section sizes, then the hashes of the whole image and of its kernel.
	 */
	static String describe(String path, byte[] header) {
		return path + "\nkernel: " + BootImageUtils.getKernelSize(header)
				+ " ramdisk: " + BootImageUtils.getRamdiskSize(header)
				+ " image: " + BootImageUtils.getImageSize(header)
				+ "\nimage md5: " + BootImageUtils.hashBootImage(path, header)
				+ "\nkernel md5: " + BootImageUtils.hashKernel(path, header) + "\n";
	}

	public void onClick(View v) {
		File[] images = BootImageUtils.findBackups(".img");
		if (images == null) {
			result.setText("No .img file on the cards.");
			return;
		}
		StringBuilder text = new StringBuilder();
		for (File image : images) {
			text.append(describe(image.getPath(), BootImageUtils.readBootImage(image.getPath())));
		}
		result.setText(text.toString());
	}
}
