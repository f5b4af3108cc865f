/*
 * Handles two broadcasts: when boot completes it starts AStatService, and on a connectivity change
 * it records a connection-change event through StatConfig, but only if the network is available
 * and more than StatConfig.interval has passed since the last recorded event. The time of that
 * last event is kept in private shared preferences, so the throttle holds across separate receiver
 * instances.
 */
package com.wellazo.toolbox.service;

import stat.agent.core.StatConfig;
import stat.agent.util.NetworkUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

public class AstatReceiver extends BroadcastReceiver {
	private static final String TAG = AstatReceiver.class.getSimpleName();
	static String PREFS_NAME = "TimerPrefere";

	private long readLastTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		// Defaults to 0 when nothing is stored yet, so the first connectivity change with a
		// network available passes the interval check.
		return settings.getLong("lasttimekey", 0);
	}

	private void saveLastTime(Context context, long time) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("lasttimekey", time);
		// commit writes synchronously, so the timestamp is stored before onReceive returns.
		editor.commit();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "M44Receive:" + intent.getAction());

		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Intent sendIntent = new Intent(context, AStatService.class);
			context.startService(sendIntent);
		} else if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			long now = System.currentTimeMillis();
			long last = readLastTime(context);

			// Example: with an interval of 60000 and a last saved time of 1000, a change at 50000
			// is skipped (gap 49000), while one at 70000 is recorded (gap 69000).
			if (NetworkUtil.isAvailable(context)
					&& (now - last) > StatConfig.interval) {
				Log.d(TAG, "NetWork Avai:" + (now - last) / 1000
						+ "s DEBUG:" + now + "-" + last + "=" + StatConfig.interval);

				StatConfig.record(TAG + "_CONN_CHANGE", context);

				// save
				saveLastTime(context, now);
			} else {
				// Reached both when there is no network and when the interval has not yet elapsed,
				// and in either case the saved time stays unchanged.
				Log.d(TAG, "NetWork NO Avai:" + (now - last) / 1000 + "s");
			}
		}
	}

}
