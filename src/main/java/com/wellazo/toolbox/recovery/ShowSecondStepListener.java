/*
 * "Next" handler of the first warning dialog. It shows the second warning dialog from the builder
 * passed in at construction.
 */
package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ShowSecondStepListener implements DialogInterface.OnClickListener {
    final UpdateDetailClickListener owner;
    final AlertDialog.Builder builder;

    ShowSecondStepListener(UpdateDetailClickListener owner, AlertDialog.Builder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.show();
    }
}
