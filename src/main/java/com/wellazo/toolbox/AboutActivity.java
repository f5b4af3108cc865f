/*
 * Builds an HTML info screen in onCreate: app version, su-based root status, Build board, model,
 * release and API level, the first line of /proc/version, and a thanks line. Any touch closes it.
 */
package com.wellazo.toolbox;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellazo.device.RootShell;

import java.util.Vector;

public class AboutActivity extends Activity {

	private LinearLayout backgroundLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		// The cast assumes the layout's about_backgroup view is a LinearLayout.
		backgroundLayout = (LinearLayout) findViewById(R.id.about_backgroup);
		backgroundLayout.setBackgroundResource(R.drawable.m44_splash);

		TextView contentView = (TextView) findViewById(R.id.about_message);
		contentView.setTextColor(Color.BLACK);

		StringBuilder content = new StringBuilder();
		
		PackageInfo info;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// When the package lookup fails, info stays null and the version line is left out.
			info = null;
		}

		if (info != null) {
			content.append("Version:<b>").append(info.versionName)
					.append("</b><br/>");
		}
		// isRooted starts a su session and reads it to the end, so onCreate blocks until su
		// returns.
		if (RootShell.isRooted()) {
			content.append("Root:").append("<font color=\"green\">Root</font><br/>");
		} else {
			content.append("Root:").append("<font color=\"red\">UnRoot</font><br/>");
		}
		content.append("Board:").append(Build.BOARD).append("<br/>").append("Model:")
				.append(Build.MODEL).append("<br/>").append("Version:")
				.append(Build.VERSION.RELEASE).append("<br/> ").append("API LEVEL:")
				.append(Build.VERSION.SDK_INT).append("<br/>");

		// Only the first output line is shown, and the command runs without su.
		Vector vector = RootShell.execNormalCommand("cat /proc/version");
		if (vector != null && vector.size() > 0 && vector.get(0) != null) {
			content.append(vector.get(0)).append("<br/><br/>");
		}
		content.append("Thank：").append("<br/>").append(
				"Alex , translation into Spanish").append("<br/>");
		
		// Html.fromHtml turns the b, br and font tags into spans. The white set next replaces the
		// earlier black as the base color, while the green or red font spans keep their own
		// colors.
		contentView.setText(Html.fromHtml(content.toString()));
		contentView.setTextColor(Color.WHITE);
		
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Finishes on the first touch event of any kind, then still passes the event to the
		// default handler.
		this.finish();
		return super.onTouchEvent(event);
	}
}
