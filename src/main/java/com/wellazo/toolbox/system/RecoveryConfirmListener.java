/*
 * Confirm button of the reboot-to-recovery dialog. It checks RootShell.isRooted, then calls
 * RootShell.rebootRecovery, or passes the menu's activity to RootHelper.requestRoot.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;
import android.util.Log;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;

final class RecoveryConfirmListener implements DialogInterface.OnClickListener
{
    final FlashMenuClickListener menu;

    RecoveryConfirmListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    	boolean rooted = RootShell.isRooted();
        // The root check result is written to the log under the tag shared by the menu listeners.
        Log.d("FlashActivity-Flag",rooted?"ISRoot":"NoRoot");
        if(rooted){
        	RootShell.rebootRecovery();
        }else{
        	RootHelper.requestRoot(menu.activity);
        }
    }
}
