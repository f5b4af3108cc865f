/*
 * Cancel handler for the second recovery warning dialog. Choosing it ends the flow without
 * flashing.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

class CancelStepTwoListener implements DialogInterface.OnClickListener {
    final UpdateDetailClickListener owner;

    CancelStepTwoListener(UpdateDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
