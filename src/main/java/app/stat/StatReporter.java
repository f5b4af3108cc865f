package app.stat;

import android.os.Build;

public class StatReporter {

	/**
	 * The ROM's build id, the same value the account service is sent as version.
	 */
	public static String getRomFitter() {
		return Build.DISPLAY;
	}
}
