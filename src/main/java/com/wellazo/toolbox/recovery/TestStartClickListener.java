/*
 * Starts the recovery test once the user confirms. With root, it writes the test package to a
 * fixed card path and asks recovery to install it. Without root, it shows the root-required
 * notice.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.io.File;
import java.io.IOException;

class TestStartClickListener implements  DialogInterface.OnClickListener{
	final UpdateTestClickListener parent;
	TestStartClickListener(UpdateTestClickListener parent_){
		parent = parent_;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (RootShell.isRooted()) {
			File safePackage = new File("/sdcard/m44-safe-update-package-preview.zip");
			try {
				parent.recoveryItem.writeUpdatePackage(parent.context,safePackage);
				// installZip never returns normally, so its IOException, like a failed package
				// write, ends in the catch below, which only prints the stack trace.
				if(safePackage.exists()){
					RecoveryCommand.installZip(parent.context,safePackage);
				}else{
					parent.recoveryItem.showToast(parent.context, parent.context.getResources().getString(R.string.alert_update_package_sdcard_write_error));
				}
			} catch (IOException e) {
				e.printStackTrace();
			} 
		} else {
			RootHelper.showRootRequired(parent.context);
		}
	}

}
