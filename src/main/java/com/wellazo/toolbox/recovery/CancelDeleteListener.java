/*
 * Negative button handler for the delete confirmation dialog. It does nothing, so the dialog
 * simply closes.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteLongClickListener owner;

    CancelDeleteListener(DeleteLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
