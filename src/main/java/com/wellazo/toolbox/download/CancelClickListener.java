/*
 * Negative-button handler for the download confirm dialog; it does nothing itself, so the tap only
 * lets the dialog close.
 */
package com.wellazo.toolbox.download;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final DownloadClickListener owner;

  CancelClickListener(DownloadClickListener downloadClickListener) {
    this.owner = downloadClickListener;
  }

  public void onClick(DialogInterface dialog, int which) {}
}
