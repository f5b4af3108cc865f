/*
 * Listens for a new choice in the install location radio group: it passes that choice to the
 * activity, then shows its label on screen and in a centred toast.
 */
package com.wellazo.toolbox.system;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Applies the checked location: its index in the group is the number pm setInstallLocation takes.
 */
final class InstallLocationChangeListener implements RadioGroup.OnCheckedChangeListener {
	final InstallLocationActivity activity;

	InstallLocationChangeListener(InstallLocationActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton checked = (RadioButton) group.findViewById(checkedId);
		// The number applied is the button's position among the group's children, so reordering
		// the buttons in the layout changes which location each one sets.
		activity.applyLocation(group.indexOfChild(checked));
		activity.label.setText(checked.getText());
		activity.showCenteredToast(checked.getText().toString());
	}
}
