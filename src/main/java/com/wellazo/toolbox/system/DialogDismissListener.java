/*
 * Button handler that only dismisses its dialog; FlashMenuClickListener uses it as the sole OK
 * button of an information alert.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener{
    final FlashMenuClickListener menu;

    DialogDismissListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
