/*
 * Stand-in for the stat agent SDK's settings (not served by any registry): record() logs the
 * event under the tag StatConfig and sends nothing.
 */
package stat.agent.core;

import android.content.Context;
import android.util.Log;

public final class StatConfig {
	/** Milliseconds between two stat records. */
	public static long interval = 60 * 60 * 1000L;

	public static void record(String event, Context context) {
		Log.i("StatConfig", event + " from " + context.getPackageName());
	}
}
