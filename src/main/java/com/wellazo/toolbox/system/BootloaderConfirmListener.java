/*
 * Confirm button of the reboot-to-bootloader dialog. It asks RootShell.isRooted, then either calls
 * RootShell.rebootBootloader or passes the menu's activity to RootHelper.requestRoot.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;
import android.util.Log;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;

final class BootloaderConfirmListener implements DialogInterface.OnClickListener
{
    final FlashMenuClickListener menu;
    BootloaderConfirmListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    	boolean rooted = RootShell.isRooted();
        // The check result is logged under the tag that the other menu listeners share.
        Log.d("FlashActivity-Flag",rooted?"ISRoot":"NoRoot");
        if(rooted){
        	RootShell.rebootBootloader();
        }else{
        	RootHelper.requestRoot(menu.activity);
        }
    }
}
