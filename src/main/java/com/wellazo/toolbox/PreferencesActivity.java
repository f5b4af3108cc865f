package com.wellazo.toolbox;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen (options menu item 0).
 */
public class PreferencesActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
