/*
 * Cancel button of the reboot-to-recovery dialog; clicking it performs no action, and the dialog
 * dismisses on its own.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

final class RecoveryCancelListener implements DialogInterface.OnClickListener
{
    final FlashMenuClickListener menu;
    
    RecoveryCancelListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {}
}
