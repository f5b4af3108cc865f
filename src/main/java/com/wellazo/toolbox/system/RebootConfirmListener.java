/*
 * Confirm button of the reboot dialog. It asks RootShell.isRooted, then calls
 * RootShell.rebootDevice, or has RootHelper request root for the menu's activity.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;
import android.util.Log;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;

final class RebootConfirmListener implements DialogInterface.OnClickListener
{
    final FlashMenuClickListener menu;

    RebootConfirmListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        boolean rooted = RootShell.isRooted();
        // The result is logged under the shared menu tag before either branch runs.
        Log.d("FlashActivity-Flag",rooted?"ISRoot":"NoRoot");
        if(rooted){
        	RootShell.rebootDevice();
        }else{
        	RootHelper.requestRoot(menu.activity);
        }
    }
}
