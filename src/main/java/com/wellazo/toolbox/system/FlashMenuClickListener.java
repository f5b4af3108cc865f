/*
 * Turns a tap on the toolbox menu list into an action chosen by position: it starts a screen,
 * opens the download tab on FlashActivity, or shows a confirmation AlertDialog. Each dialog gets
 * button listeners that keep this object, so they reach the activity through its activity field.
 * This lets them run the confirmed reboot, shutdown or wipe, or request root. Positions 6, 12 and
 * 15 first call RootShell.hasKnownDevicePaths to pick what happens.
 */
package com.wellazo.toolbox.system;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.wellazo.device.RootHelper;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.recovery.FlashRecoveryActivity;
import com.wellazo.toolbox.recovery.UpdatePackageActivity;

class FlashMenuClickListener implements AdapterView.OnItemClickListener
{
    /**
     * The hosting activity. It is the Context for every intent and dialog here, and the dialog
     * listeners read it to show toasts or request root.
     */
    final FlashActivity activity;

    FlashMenuClickListener(FlashActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * pos is the tapped row's position, so each case number is tied to the row order of the menu.
     * A position with no case, such as 16, matches nothing and does nothing. For example, pos 3
     * opens the download tab instead of starting an activity.
     */
    public void onItemClick(AdapterView adapterview, View view, int pos, long id)
    {
        Log.d("FlashActivity-Flag", "CLICK POSITION:" + pos);
        switch(pos) {
            case 0:
            {
                Intent intent = new Intent(this.activity, SystemInfoActivity.class);
                this.activity.startActivity(intent);
                break;
            }
            case 1:
            {
                Intent intent = new Intent(this.activity, GuessMobileActivity.class);
                this.activity.startActivity(intent);
                break;
            }
            case 2:
            {
                Intent intent = new Intent(this.activity, EngineerActivity.class);
                this.activity.startActivity(intent);
                break;
            }
            case 3:
            {
                this.activity.openDownloadTab();
                break;
            }
            case 4: {
                Intent intent = new Intent(this.activity, FlashRecoveryActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP: if this activity is already in the task, the activities
                // above it are finished and that instance comes forward, so no second copy is
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                break;
            }
            case 5:
            {
                Intent intent = new Intent(this.activity, UpdatePackageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                break;
            }
            case 6:
            {
                // If hasKnownDevicePaths returns true, ImeiBakActivity opens; if it returns false,
                // RootHelper shows its root warning instead.
                if (RootShell.hasKnownDevicePaths()) {
                    Intent intent = new Intent(this.activity, ImeiBakActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                }else{
                    RootHelper.showRootWarning(activity);
                }
                break;
            }
            case 7:
            {
                Intent intent = new Intent(this.activity, GprsSetActivity.class);
                this.activity.startActivity(intent);
                break;
            }
            case 8:
            {
                Intent intent = new Intent(this.activity, GpsProActivity.class);
                this.activity.startActivity(intent);
                break;
            }
            case 9:
            {
                Intent intent = new Intent(this.activity, InstallLocationActivity.class);
                this.activity.startActivity(intent);
                break;
            }
            case 10:
            {
                // Targets the Settings app's TetherSettings screen by explicit package and class
                // name, with the MAIN action, rather than a screen of this app.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"))
                    .setAction("android.intent.action.MAIN");
                this.activity.startActivity(intent);
                break;
            }
            case 11:
            {
                // Only asks for confirmation. The reboot to recovery runs in
                // RecoveryConfirmListener after OK, and that listener checks root first.
                new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(this.activity.getResources().getString(R.string.m44mtk_menu_roboot_recovery))
                .setPositiveButton(android.R.string.ok, new RecoveryConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new RecoveryCancelListener(this))
                .show();
                break;
            }
            case 12:
            {
                // The branch runs the other way from positions 6 and 15. Here true shows an
                // information dialog whose one button only dismisses it, and false shows the
                // bootloader confirmation.
                if (RootShell.hasKnownDevicePaths())
                {
                    new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.msg_mtk_no_bootloader)
                    .setPositiveButton(android.R.string.ok, new DialogDismissListener(this))
                    .show();
                }else{
                    new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(this.activity.getResources().getString(R.string.m44mtk_menu_roboot_bootloader))
                    .setPositiveButton(android.R.string.ok, new BootloaderConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new BootloaderCancelListener(this))
                    .show();
                }
                break;
            }
            case 13:
            {
                // Reboot confirmation; RebootConfirmListener performs the reboot only after OK.
                new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(this.activity.getResources().getString(R.string.m44mtk_menu_roboot))
                .setPositiveButton(android.R.string.ok, new RebootConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new RebootCancelListener(this))
                .show();
                break;
            }
            case 14:
            {
                // Shutdown confirmation; the power-off call happens in ShutdownConfirmListener
                // only after OK.
                new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(this.activity.getResources().getString(R.string.m44mtk_menu_shutdown))
                .setPositiveButton(android.R.string.ok, new ShutdownConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new ShutdownCancelListener(this))
                .show();
                break;
            }
            case 15:
            {
                // When this returns false nothing is shown at all, unlike position 6, which warns.
                if (RootShell.hasKnownDevicePaths())
                {
                    Intent intent = new Intent(this.activity, RomTestActiviey.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                }
                break;
            }
            case 110:
            {
                // The clean-cache dialog has a message body as well as a title. The wipe runs only
                // from CacheCleanConfirmListener.
                new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(this.activity.getResources().getString(R.string.main_menu_clean_cache))
                .setMessage(this.activity.getResources().getString(R.string.main_menu_clean_cache_msg))
                .setPositiveButton(android.R.string.ok, new CacheCleanConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new CacheCleanCancelListener(this))
                .show();
                break;
            }
            case 111:
            {
                // Factory reset. RecoveryCommand.wipeData runs only after OK, and only once
                // FactoryResetConfirmListener has confirmed root.
                new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(this.activity.getResources().getString(R.string.main_menu_factory_msg))
                    .setMessage(this.activity.getResources().getString(R.string.main_menu_factory_msg))
                    .setPositiveButton(android.R.string.ok, new FactoryResetConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new FactoryResetCancelListener(this))
                    .show();
                break;
            }
        }
    }
}
