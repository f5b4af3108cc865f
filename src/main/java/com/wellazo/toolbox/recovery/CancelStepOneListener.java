/*
 * Cancel handler for the first recovery warning dialog. Its empty body means the flash flow just
 * stops there.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

class CancelStepOneListener implements DialogInterface.OnClickListener {
    final UpdateDetailClickListener owner;

    CancelStepOneListener(UpdateDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
