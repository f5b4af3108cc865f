/*
 * Cancel button of the reboot-to-bootloader dialog built by FlashMenuClickListener; it runs no
 * action, and the dialog closes on its own.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;

final class BootloaderCancelListener implements DialogInterface.OnClickListener
{
    final FlashMenuClickListener menu;
    BootloaderCancelListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }

    public void onClick(DialogInterface dialog, int which)
    {}
}
