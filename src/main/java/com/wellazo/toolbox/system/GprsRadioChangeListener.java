/*
 * Reacts to GprsSetActivity's on/off radio group by comparing the checked id with the ids of the
 * activity's onRadio and offRadio. On a match it sets the status label, passes onValue or offValue
 * to writeGprsState, and shows a toast with the same status text.
 */
package com.wellazo.toolbox.system;

import android.widget.RadioGroup;

import com.wellazo.toolbox.R;

final class GprsRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
	final GprsSetActivity activity;
	
	GprsRadioChangeListener(GprsSetActivity activity) {
		super();
		this.activity =activity;
	}
	
	public void onCheckedChanged(RadioGroup group,int checkId){
		// Any other id matches neither branch and changes nothing; that includes -1, which
		// RadioGroup reports when the check is cleared.
		if(checkId ==this.activity.onRadio.getId()){
			this.activity.statusView.setText(R.string.label_gprs_status_on);
			
			this.activity.writeGprsState(this.activity.onValue);
			this.activity.showToast(this.activity.getResources().getString(R.string.label_gprs_status_on));
			
		}else if(checkId ==this.activity.offRadio.getId()){
			this.activity.statusView.setText(R.string.label_gprs_status_off);
			
			this.activity.writeGprsState(this.activity.offValue);
			this.activity.showToast(this.activity.getResources().getString(R.string.label_gprs_status_off));
			
		}
	}
}
