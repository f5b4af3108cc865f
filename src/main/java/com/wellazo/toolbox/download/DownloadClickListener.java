/*
 * Row click handler for a download entry: it asks the user to confirm in an alert dialog, with
 * ConfirmClickListener opening the download URL and CancelClickListener doing nothing.
 */
package com.wellazo.toolbox.download;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.wellazo.toolbox.R;

class DownloadClickListener implements View.OnClickListener {
  final DownloadItem owner;

  final Context context;

  final String sizeText;

  DownloadClickListener(DownloadItem item, Context context, String size) {
    this.owner = item;
    this.context = context;
    this.sizeText = size;
  }

  public void onClick(View v) {
    // The message joins the localized prompt, the app name, its version in parentheses and the
    // size text, e.g. "...AppName(1.2) 3.45M?".
    new AlertDialog.Builder(this.context)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(
            this.context.getResources().getString(
                R.string.main_menu_soft_download))
        .setMessage(
            this.context.getResources().getString(
                R.string.alert_message_download_file)
                + this.owner.app.getName() + "(" + this.owner.app.getVersion() + ") "
                + this.sizeText + "?")
        .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this))
        .setNegativeButton(android.R.string.cancel, new CancelClickListener(this)).show();
  }
}
