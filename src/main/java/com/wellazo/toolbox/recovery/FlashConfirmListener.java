/*
 * Final step of the flash flow. On confirmation it installs the chosen package through recovery
 * when root is available, and otherwise asks for root access.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;
import android.util.Log;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.io.File;
import java.io.IOException;

class FlashConfirmListener implements DialogInterface.OnClickListener {
    final UpdateDetailClickListener owner;

    FlashConfirmListener(UpdateDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (RootShell.isRooted()) {
            try {
                // The file is built from the package's name. An IOException from the install is
                // logged and shown as a missing-permission toast.
                RecoveryCommand.installZip(owner.context.getApplicationContext(), new File(owner.item.updatePackage.getName()));
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(UpdatePackageItem.TAG, "flash update.zip error");
                owner.item.showToast(owner.context, owner.context.getResources().getString(R.string.alert_message_recovery_no_permission));
            }
        } else {
            // No install is attempted in this branch, so the user must confirm again after root is
            // granted.
            RootHelper.requestRootAccess(owner.context);
        }
    }
}
