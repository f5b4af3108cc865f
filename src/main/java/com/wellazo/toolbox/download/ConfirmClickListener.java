/*
 * Positive-button handler for the download dialog: it reads the download URL of the app behind the
 * clicked row, through the owning DownloadClickListener and its DownloadItem, and opens it with an
 * ACTION_VIEW intent, leaving the choice of app to the system.
 */
package com.wellazo.toolbox.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ConfirmClickListener implements DialogInterface.OnClickListener {
  final DownloadClickListener owner;

  ConfirmClickListener(DownloadClickListener downloadClickListener) {
    this.owner = downloadClickListener;
  }

  public void onClick(DialogInterface dialog, int which) {
    Uri uri = Uri.parse(this.owner.owner.app.getDownloadUrl());
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    this.owner.context.startActivity(intent);
  }
}
