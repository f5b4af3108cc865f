package com.wellazo.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.wellazo.toolbox.R;

/**
 * The dialogs that report root state and offer the reboots that follow a device change.
 */
public class RootHelper {

	public static void showAlert(Context context, String message) {
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new CloseClickListener())
				.show();
	}

	public static void showMessage(Context context, String message) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DismissClickListener())
				.show();
	}

	/**
	 * Offers to reboot into recovery now, or to skip.
	 */
	public static void rebootToRecovery(Context context) {
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.m44mtk_menu_roboot_recovery)
				.setMessage(R.string.alert_reboot_recovery_now)
				.setPositiveButton(R.string.btn_reboot_now, new ShutdownClickListener())
				.setNegativeButton(R.string.btn_skip, new SkipClickListener())
				.show();
	}

	/**
	 * A moved or removed app takes effect after a reboot: reboot now, or ignore.
	 */
	public static void notifyAppChanged(Activity activity) {
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.m44mtk_menu_roboot)
				.setMessage(R.string.alert_app_changed_reboot)
				.setPositiveButton(R.string.btn_reboot_now, new RebootClickListener())
				.setNegativeButton(R.string.btn_ignore, new IgnoreClickListener())
				.show();
	}

	public static void requestRoot(Activity activity) {
		showAlert(activity, activity.getString(R.string.alert_root_request));
	}

	public static void requestRootAccess(Context context) {
		showAlert(context, context.getString(R.string.alert_root_request));
	}

	public static void showRootDenied(Activity activity) {
		showAlert(activity, activity.getString(R.string.alert_root_denied));
	}

	public static void showRootRequired(Context context) {
		showAlert(context, context.getString(R.string.alert_root_required));
	}

	public static void showRootWarning(Activity activity) {
		showAlert(activity, activity.getString(R.string.alert_root_warning));
	}
}
