/*
 * Flashes the chosen local recovery image once the user confirms. It picks one of three routes
 * from what the device offers: writing the image to /dev/recovery with writeBlocks, copying the
 * bundled flash_image tool to the card and using it, or using /system/bin/flash_image. Each route
 * that flashes ends by rebooting into recovery. Without root, only the root-required notice is
 * shown.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;
import android.util.Log;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.io.File;

class FlashConfirmListener2 implements DialogInterface.OnClickListener{
	final FlashFileClickListener parent;
	FlashConfirmListener2(FlashFileClickListener parent_){
		parent = parent_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File systemFlashImage = new File("/system/bin/flash_image");
		File ownFlashImage = new File("/sdcard/flash_image");
		if (RootShell.isRooted()) {
			// This route is taken only when hasDdBinary passes together with at least one of the
			// three hardware checks. The image is then written in 4096-byte blocks.
			if(RootShell.hasDdBinary() && (RootShell.hasMt6575Module()||RootShell.hasHwcomposerMt6577()||RootShell.hasHwcomposerMt6589())){
				RootShell.writeBlocks(parent.item.fileInfo.getPath(), "/dev/recovery",4096);
				RootHelper.rebootToRecovery(parent.context);
			}else if(!systemFlashImage.exists() && !RootShell.hasMt6575Module() && !RootShell.hasHwcomposerMt6577() && !RootShell.hasHwcomposerMt6589()){
				// use our's to install.
				Log.d(RecoveryLocalItem.TAG, "start try own flash_image");
				// This branch runs only when /system/bin/flash_image is absent and none of the
				// three hardware checks pass. The raw resource is copied to /sdcard/flash_image
				// and then made executable through the root shell.
				boolean hasOwn = RootShell.copyStreamToFile(parent.context.getResources().openRawResource(R.raw.flash_image), new File("/sdcard/flash_image"));
				if(hasOwn){
					Log.d(RecoveryLocalItem.TAG, "exec own flash_image");
					RootShell.execRootSilent("chmod 777 /sdcard/flash_image");
				}else{
					Log.d(RecoveryLocalItem.TAG, "try write own flash_image fail!!");
					parent.item.showToast(parent.context,parent.context.getResources().getString(R.string.m44mtk_alert_recovery_tools_error));
				}
				// Only this run's copy is flashed with: a file left on the shared card by anyone
				// else is never run as root.
				if(hasOwn && ownFlashImage.exists()){
					Log.d(RecoveryLocalItem.TAG, "start try exists own flash_image");
					RootShell.installFlashImage();
					RootShell.flashRecoveryFromData(parent.item.fileInfo.getPath());
					RootHelper.rebootToRecovery(parent.context);
				}else{
					parent.item.showToast(parent.context,parent.context.getResources().getString(R.string.m44mtk_alert_recovery_tools_error));
				}
			}else if(systemFlashImage.exists()){
				// use bin to install.
				Log.d(RecoveryLocalItem.TAG, "start try system flash_image");
				// Reached when the system tool exists and the dd route was not taken. A device
				// that passes a hardware check but has neither dd nor the system tool matches no
				// branch, so nothing is flashed and no message appears.
				RootShell.flashRecoveryImage(parent.item.fileInfo.getPath());
				RootHelper.rebootToRecovery(parent.context);
			}
		} else {
			RootHelper.showRootRequired(parent.context);
		}
	}
}
