/*
 * Compares the installed versionCode with the server's and tells the handler: what 1 when the
 * server's is higher, what 2 when not and notifyLatest is set, and nothing otherwise.
 */
package com.wellazo.toolbox.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.wellazo.device.UpdateChecker;

public class UpdateCheckThread extends Thread {
  private Context context;

  private int versionCode = 0;

  private String versionName;

  private boolean notifyLatest;

  private Handler handler;

  public UpdateCheckThread(Context context, Handler handler, boolean notifyLatest) {
    this.context = context;
    this.handler = handler;
    this.notifyLatest = notifyLatest;
  }

  public void run() {
    try {
      // If the package lookup fails, versionCode stays 0, so any positive server version counts as
      // newer.
      versionCode =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
      versionName =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    Message msg = new Message();
    boolean hasNewer;
    try {
      // Any failure in the server check counts as no update, so with notifyLatest set a failed
      // check still sends what 2.
      hasNewer = UpdateChecker.getServerVersion(context) > versionCode;
    } catch (Exception e) {
      hasNewer = false;
      e.printStackTrace();
    }
    if (hasNewer) {
      msg.what = 1;
      handler.sendMessage(msg);
    } else if (notifyLatest) {
      msg.what = 2;
      handler.sendMessage(msg);
    }
  }
}
