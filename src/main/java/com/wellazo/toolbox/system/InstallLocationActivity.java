/*
 * Shows the package manager's install location as a radio choice and lets it be changed through
 * root. On create it runs pm getInstallLocation, compares the first output line with the three
 * known replies, and checks the matching button and label. A change listener given this activity
 * is then attached; applyLocation, showCenteredToast and the index fields stay package-visible.
 */
package com.wellazo.toolbox.system;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.util.Vector;

public class InstallLocationActivity extends Activity {

	private static String TAG = InstallLocationActivity.class.getSimpleName();
	private static String getLocationCmd = "/system/bin/pm getInstallLocation";
	private static String setLocationCmdPrefix = "/system/bin/pm setInstallLocation ";

	TextView label;
	RadioGroup locationGroup;
	RadioButton autoButton;
	RadioButton internalButton;
	RadioButton externalButton;
	/**
	 * Replies are compared case-insensitively. Any other reply, including null when the command
	 * printed nothing, leaves no button checked and the label at its layout default.
	 */
	private String autoValue = "0[auto]";
	private String internalValue = "1[internal]";
	private String externalValue = "2[external]";
	/**
	 * 0, 1 and 2 are the numbers pm takes for auto, internal and external, matching the leading
	 * digits of the replies above.
	 */
	int autoIndex = 0;
	int internalIndex = 1;
	int externalIndex = 2;

	Button backButton;

	/**
	 * Returns only the first output line, or null when the command yields nothing.
	 */
	private String readLocation() {
		String location = null;
		Vector<CharSequence> output = RootShell.execRootCommand(getLocationCmd);
		if (output != null && output.size() > 0 && output.get(0) != null) {
			location = output.get(0).toString();
		}

		return location;
	}

	/**
	 * For id 2 this runs '/system/bin/pm setInstallLocation 2'; the exit status is not returned,
	 * so the caller cannot tell whether the change took effect.
	 */
	void applyLocation(int locationId) {
		String cmd = setLocationCmdPrefix + locationId;
		RootShell.execRootSilent(cmd);
	}

	/**
	 * Halves the toast's default offsets and centres it; for example, a default y offset of 64
	 * becomes 32.
	 */
	void showCenteredToast(String text) {
		Context context = getApplicationContext();
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(context, text, duration);
		int vOffset = toast.getYOffset() / 2;
		int hOffset = toast.getXOffset() / 2;
		toast.setGravity(Gravity.CENTER, hOffset, vOffset);
		toast.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.main_menu_sd_soft_install);
		this.setContentView(R.layout.install_location);

		label = (TextView) findViewById(R.id.install_location_label);
		locationGroup = (RadioGroup) findViewById(R.id.install_location_group);
		autoButton = (RadioButton) findViewById(R.id.install_location_auto);
		internalButton = (RadioButton) findViewById(R.id.install_location_internal);
		externalButton = (RadioButton) findViewById(R.id.install_location_external);

		backButton = (Button) findViewById(R.id.btn_back);

		autoButton.setText(R.string.label_install_local_radio_auto);
		internalButton.setText(R.string.label_install_local_internal);
		externalButton.setText(R.string.label_install_local_external);

		String location = readLocation();
		if (autoValue.equalsIgnoreCase(location)) {
			autoButton.setChecked(true);
			label.setText(R.string.label_install_local_radio_auto);
		} else if (internalValue.equalsIgnoreCase(location)) {
			internalButton.setChecked(true);
			label.setText(R.string.label_install_local_internal);
		} else if (externalValue.equalsIgnoreCase(location)) {
			externalButton.setChecked(true);
			label.setText(R.string.label_install_local_external);
		}

		// The listener is attached after the initial check, so checking the current location above
		// does not trigger a change.
		locationGroup
				.setOnCheckedChangeListener(new InstallLocationChangeListener(
						this));
		backButton.setOnClickListener(new InstallLocationCloseListener(this));
	}

}
