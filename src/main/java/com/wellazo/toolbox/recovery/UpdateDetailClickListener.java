/*
 * Tap handler for a package row that leads the user through three dialogs before flashing. The
 * first two are warnings, and the last shows the file name and the package's updater script. The
 * dialogs are chained through listeners that each hold the next builder, so only the first is
 * shown here and each later one appears only after "Next".
 */
package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.wellazo.toolbox.R;

import java.io.File;
import java.io.IOException;

class UpdateDetailClickListener implements View.OnClickListener
{
  final UpdatePackageItem item;
  final Context context;

  UpdateDetailClickListener(UpdatePackageItem item, Context context) {
    this.item = item;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    File f = item.updatePackage.getFile();
    // Stays empty if reading the zip fails, so the final dialog then shows no script.
    String updaterScript = "";
    try {
      updaterScript = item.readUpdateScript(f.getAbsolutePath());
    } catch (IOException e) {
      e.printStackTrace();
    }
    StringBuilder msg = new StringBuilder();
    msg.append(context.getResources().getString(R.string.main_menu_rom_update_msg)).append("\n")
      .append(context.getResources().getString(R.string.label_file_name)).append("\n")
      .append(item.updatePackage.getName()).append("\n")
      .append(context.getResources().getString(R.string.label_file_update_script)).append("\n")
      .append(updaterScript);
 // The dialogs are built from the last step backwards, because each earlier dialog's Next button
 // needs the later builder. In all three dialogs the positive button is Cancel and the negative
 // button moves forward.
 AlertDialog.Builder flash =   new AlertDialog.Builder(context)
      .setIcon(android.R.drawable.ic_dialog_alert)
      .setTitle(context.getResources().getString(R.string.main_menu_rom_update))
      .setMessage(msg.toString())
      .setPositiveButton(android.R.string.cancel, new CancelUpdateListener(this))
      .setNegativeButton(R.string.btn_recovery_start_flash,new FlashConfirmListener(this));
     
    AlertDialog.Builder second = new AlertDialog.Builder(context)
    .setIcon(android.R.drawable.ic_dialog_alert)
    .setTitle(context.getResources().getString(R.string.main_menu_rom_update))
    .setMessage(context.getResources().getString(R.string.alert_message_recovery_step_second))
    .setPositiveButton(android.R.string.cancel, new CancelStepTwoListener(this))
    .setNegativeButton(R.string.btn_recovery_next,new ShowFlashConfirmListener(this,flash));
    new AlertDialog.Builder(context)
    .setIcon(android.R.drawable.ic_dialog_alert)
    .setTitle(context.getResources().getString(R.string.main_menu_rom_update))
    .setMessage(context.getResources().getString(R.string.alert_message_recovery_step_frist))
    .setPositiveButton(android.R.string.cancel, new CancelStepOneListener(this))
    .setNegativeButton(R.string.btn_recovery_next,new ShowSecondStepListener(this,second))
    .show();
  }
}
