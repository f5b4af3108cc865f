package com.wellazo.toolbox.system;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellazo.toolbox.R;

/**
 * Switches the phone's GPRS connection setting on or off.
 */
public class GprsSetActivity extends Activity {

	static final String GPRS_SETTING = "gprs_connection_setting";

	RadioButton onRadio;
	RadioButton offRadio;
	TextView statusView;
	int onValue = 1;
	int offValue = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gprs_set);
		statusView = (TextView) findViewById(R.id.gprs_status);
		onRadio = (RadioButton) findViewById(R.id.gprs_on);
		offRadio = (RadioButton) findViewById(R.id.gprs_off);

		// The current setting is shown before the listener is set, so showing it writes nothing.
		if (Settings.System.getInt(getContentResolver(), GPRS_SETTING, onValue) == offValue) {
			offRadio.setChecked(true);
			statusView.setText(R.string.label_gprs_status_off);
		} else {
			onRadio.setChecked(true);
			statusView.setText(R.string.label_gprs_status_on);
		}
		((RadioGroup) findViewById(R.id.gprs_group)).setOnCheckedChangeListener(new GprsRadioChangeListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new GprsBackClickListener(this));
	}

	void writeGprsState(int value) {
		Settings.System.putInt(getContentResolver(), GPRS_SETTING, value);
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
