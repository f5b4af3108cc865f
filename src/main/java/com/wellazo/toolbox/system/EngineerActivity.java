package com.wellazo.toolbox.system;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.wellazo.device.RootHelper;
import com.wellazo.toolbox.R;

/**
 * Opens the MTK engineer mode screen of the phone, then closes.
 */
public class EngineerActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.mediatek.engineermode", "com.mediatek.engineermode.EngineerMode"))
			.setAction("android.intent.action.MAIN");
		try {
			startActivity(intent);
			finish();
		} catch (ActivityNotFoundException e) {
			RootHelper.showAlert(this, getString(R.string.alert_engineer_mode_missing));
		}
	}
}
