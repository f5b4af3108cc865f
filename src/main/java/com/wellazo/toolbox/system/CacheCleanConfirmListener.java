/*
 * Confirm button of the clean-cache dialog. With root it calls RecoveryCommand.wipeCache on the
 * menu's activity; without root it has RootHelper request root instead.
 */
package com.wellazo.toolbox.system;

import android.content.DialogInterface;
import android.util.Log;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.recovery.RecoveryCommand;

import java.io.IOException;

class CacheCleanConfirmListener implements DialogInterface.OnClickListener
{
    final FlashMenuClickListener menu;

    CacheCleanConfirmListener(FlashMenuClickListener menu)
    {
        this.menu = menu;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        if(RootShell.isRooted()){
            try {
                RecoveryCommand.wipeCache(this.menu.activity);
            }catch(IOException e){
                e.printStackTrace();
                Log.e("FlashActivity-Flag","Wip cache error");
                this.menu.activity.showToast(this.menu.activity.getResources().getString(R.string.alert_message_recovery_no_permission));
            }
        }else{
            RootHelper.requestRoot(menu.activity);
        }
    }
}
