package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellazo.model.FileItem;

/**
 * Starts RecoveryDownloadService with the extras it reads.
 */
class RemoteDownloadConfirmListener implements DialogInterface.OnClickListener {
	final RemoteDownloadClickListener owner;

	RemoteDownloadConfirmListener(RemoteDownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FileItem remotePackage = owner.row.remotePackage;
		Intent intent = new Intent(owner.context, RecoveryDownloadService.class);
		intent.putExtra("url", remotePackage.getUrl());
		intent.putExtra("md5", remotePackage.getMd5());
		intent.putExtra("title", remotePackage.getTitle());
		intent.putExtra("filename", remotePackage.getFileName());
		owner.context.startService(intent);
	}
}
