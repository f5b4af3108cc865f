/*
 * Background service that, once created, schedules a StatRunnable built with this service to run
 * after StatConfig.interval milliseconds, and removes that pending run when it is destroyed.
 */
package com.wellazo.toolbox.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import stat.agent.core.StatConfig;

public class AStatService extends Service
{
    static final String TAG = AStatService.class.getName();
    
    Handler handler = new Handler();
    
    Runnable statRunnable = new StatRunnable(this);

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind, so the service can only be started, as
        // AstatReceiver does after boot.
        return null;
    }

    @Override
    public void onCreate()
    {
        handler.postDelayed(statRunnable, StatConfig.interval);
        
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        // Drops any still-pending post of the runnable so it does not run after the service is
        // gone.
        handler.removeCallbacks(statRunnable);
        
        super.onDestroy();
    }
}
