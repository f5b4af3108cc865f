/*
 * Confirm button of the factory-reset dialog. With root it calls RecoveryCommand.wipeData on the
 * menu's activity; without root it has RootHelper request root for that activity.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;
import android.util.Log;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.recovery.RecoveryCommand;

import java.io.IOException;

class FactoryResetConfirmListener implements DialogInterface.OnClickListener
{
    final FlashMenuClickListener menu;

    FactoryResetConfirmListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        if(RootShell.isRooted()){
            try{
                RecoveryCommand.wipeData(this.menu.activity);
            }catch(IOException e){
                e.printStackTrace();
                Log.e("FlashActivity-Flag","Wip user data error");
                this.menu.activity.showToast(this.menu.activity.getResources().getString(R.string.alert_message_recovery_no_permission));
            }
        }else{
            RootHelper.requestRoot(this.menu.activity);
        }
    }
}
