/*
 * "Next" handler of the second warning dialog. It shows the prepared final flash dialog, and the
 * builder creates a new dialog each time it is shown.
 */
package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ShowFlashConfirmListener implements DialogInterface.OnClickListener {
    final UpdateDetailClickListener owner;
    final AlertDialog.Builder builder;

    ShowFlashConfirmListener(UpdateDetailClickListener owner, AlertDialog.Builder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.show();
    }
}
