/*
 * Confirm button of the shutdown dialog. It checks RootShell.isRooted, then calls
 * RootShell.powerOffDevice, or has RootHelper request root from the menu's activity.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;
import android.util.Log;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;

class ShutdownConfirmListener implements DialogInterface.OnClickListener
{
    final FlashMenuClickListener menu;

    ShutdownConfirmListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    	boolean rooted = RootShell.isRooted();
        // The result is logged under the shared menu tag before the branch is taken.
        Log.d("FlashActivity-Flag",rooted?"ISRoot":"NoRoot");
        if(rooted){
        	RootShell.powerOffDevice();
        }else{
        	RootHelper.requestRoot(menu.activity);
        }
    }
}
