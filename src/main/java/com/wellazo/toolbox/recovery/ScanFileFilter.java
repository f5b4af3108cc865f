package com.wellazo.toolbox.recovery;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the recovery image files (.img) of a card root.
 */
class ScanFileFilter implements FileFilter {
	final LocalScanRunnable runnable;

	ScanFileFilter(LocalScanRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().toLowerCase().endsWith(".img");
	}
}
