/*
 * Cancel handler for the final flash dialog. Its empty body leaves the package file untouched and
 * unflashed.
 */
package com.wellazo.toolbox.recovery;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
    final UpdateDetailClickListener owner;

    CancelUpdateListener(UpdateDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
