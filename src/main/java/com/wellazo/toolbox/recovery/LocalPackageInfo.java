package com.wellazo.toolbox.recovery;

import java.io.File;

/**
 * An update package file on a card.
 */
public class LocalPackageInfo {
	private final File file;

	public LocalPackageInfo(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The full path, so that a File can be made of it again.
	 */
	public String getName() {
		return file.getAbsolutePath();
	}

	public long getSize() {
		return file.length();
	}

	public long getLastModified() {
		return file.lastModified();
	}
}
