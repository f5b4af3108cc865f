/*
 * Confirms deletion of the package file chosen by a long press and reports the outcome in a toast.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellazo.toolbox.R;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteLongClickListener owner;

    ConfirmDeleteListener(DeleteLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // File.delete returns false instead of throwing, so a failed delete only shows the failure
        // toast. On success, UpdatePackageActivity is started from the owner's context.
        if (owner.item.updatePackage.getFile().delete()) {
            owner.item.showToast(owner.context, owner.context.getResources().getString(R.string.alert_message_file_delete_success));
            Intent i = new Intent(owner.context, UpdatePackageActivity.class);
            owner.context.startActivity(i);
        } else {
            owner.item.showToast(owner.context, owner.context.getResources().getString(R.string.alert_message_file_delete_fail));
        }
    }
}
