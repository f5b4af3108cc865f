/*
 * Long-press handler for a package row. It asks, in an alert dialog with a delete question as
 * title and the package name as message, whether to delete the file.
 */
package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.wellazo.toolbox.R;

class DeleteLongClickListener implements View.OnLongClickListener {
    final UpdatePackageItem item;
    final Context context;

    DeleteLongClickListener(UpdatePackageItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(context.getResources().getString(R.string.alert_message_file_delete_sure))
                .setMessage(item.updatePackage.getName())
                .setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelDeleteListener(this))
                .show();

        // Returning true consumes the long press, so the row's normal click handler does not also
        // open the flash dialogs.
        return true;
    }
}
