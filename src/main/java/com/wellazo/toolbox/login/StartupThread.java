/*
 * Startup work run off the main thread. It logs one Flurry event naming the first hardware check
 * that matches, and renews a guest login when no forum code is stored and the stored time is over
 * an hour old. It then waits two seconds, starts AStatService and sends code 100 with an empty
 * Bundle to the handler.
 */
package com.wellazo.toolbox.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.auth.AuthService;
import app.auth.AuthServiceImpl;
import app.model.DeviceResponse;
import app.storage.PreferenceStore;

import com.flurry.android.FlurryAgent;
import com.wellazo.device.RootShell;
import com.wellazo.toolbox.service.AStatService;

public class StartupThread extends MessageThread {

  private static String tag = StartupThread.class.getSimpleName();

  private boolean started = false;
  private Context context;
  private boolean enabled = false;
  private AuthService manager;

  /**
   * 60 * 60 * 1000 = 3,600,000 ms, one hour.
   */
  private int checkIntervalMs = 60 * 60 * 1000;

  public StartupThread(Context context, Handler handler, boolean dataReady) {
    super(handler);
    this.context = context;
    this.enabled = dataReady;
    this.manager = AuthServiceImpl.getInstance(context);
  }

  @Override
  public void run() {

    String key = "";
    // Checks run in this order and the first match wins; a device matching none logs START_OTHER.
    if (RootShell.hasLibGlesFile()) {
      key = "START_M44MTK_6516";
      FlurryAgent.logEvent(key);
    } else if (RootShell.hasMt6573Module()) {
      key = "START_M44MTK_6573";
      FlurryAgent.logEvent(key);
    } else if (RootShell.hasMt6575Module()) {
      key = "START_M44MTK_6575";
      FlurryAgent.logEvent(key);
    } else if (RootShell.hasHwcomposerMt6577()) {
      key = "START_M44MTK_6577";
      FlurryAgent.logEvent(key);
    } else if (RootShell.hasHwcomposerMt6589()) {
      key = "START_M44MTK_6589";
      FlurryAgent.logEvent(key);
    } else {
      key = "START_OTHER";
      FlurryAgent.logEvent(key);
    }
    String forumCode = manager.getForumCode();
    long current = System.currentTimeMillis();
    long before = PreferenceStore.getForumCodeTime(context);

    // E.g. current - before = 4,000,000 exceeds 3,600,000, so a guest login is tried; with a
    // stored forum code no login happens whatever the time.
    if (forumCode == null && current - before > checkIntervalMs) {
      DeviceResponse response = manager.loginGuest(false);
      if (response != null) {
        Log.d(tag, response.getMessage());
        manager.getForumCode();
      } else {
        Log.e(tag, "error");
      }

    }
    try {
      // An interrupt ends the wait early and startup carries on.
      sleep(2000L);
    } catch (InterruptedException e) {
    }
    Intent service = new Intent(context, AStatService.class);
    context.startService(service);
    started = true;

    // started was just set true, so this sends code 100.
    if (started) {
      Bundle bundle = new Bundle();
      // The empty Bundle is not null, so sendMessage sends it as data rather than falling back to
      // the bare code.
      sendMessage(100, bundle);
    } else {
      sendCode(500);
    }
  }
}
