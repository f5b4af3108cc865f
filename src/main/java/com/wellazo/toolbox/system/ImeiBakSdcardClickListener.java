package com.wellazo.toolbox.system;

import java.io.File;

/**
 * Restores from the second card's backup, in whichever of its two places it is.
 */
class ImeiBakSdcardClickListener extends ImeiRestoreClickListener {

	ImeiBakSdcardClickListener(ImeiBakItemClickListener owner) {
		super(owner);
	}

	@Override
	File backupFile() {
		File backup = new File("/mnt/sdcard2/IMEI.bak");
		return backup.exists() ? backup : new File("/sdcard/sdcard2/IMEI.bak");
	}
}
