package com.wellazo.toolbox.system;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wellazo.device.RootHelper;
import com.wellazo.toolbox.R;

import java.io.File;

/**
 * Puts the bundled fast-fix gps.conf in place, or brings the saved one back.
 */
public class GpsProActivity extends Activity {

	final File gpsBakFile = new File("/system/etc/gps.conf.bak");

	Button setButton;
	Button unsetButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_pro);
		setButton = (Button) findViewById(R.id.gps_set);
		unsetButton = (Button) findViewById(R.id.gps_unset);

		// A saved gps.conf.bak means the bundled file is in place, so only unset is offered.
		boolean isSet = gpsBakFile.exists();
		setButton.setVisibility(isSet ? View.GONE : View.VISIBLE);
		unsetButton.setVisibility(isSet ? View.VISIBLE : View.GONE);
		setButton.setOnClickListener(new GpsProSetListener(this));
		unsetButton.setOnClickListener(new GpsProUnsetListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new GpsProCloseListener(this));
	}

	void showMessage(Context context, String message) {
		RootHelper.showMessage(context, message);
	}
}
