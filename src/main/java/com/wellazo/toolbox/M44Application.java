/*
 * On process start, gives the CrashHandler singleton the application context and then installs it
 * as the default uncaught-exception handler for every thread.
 */
package com.wellazo.toolbox;

import android.app.Application;

import com.wellazo.crash.CrashHandler;

public class M44Application extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.setContext(getApplicationContext());
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}
}
