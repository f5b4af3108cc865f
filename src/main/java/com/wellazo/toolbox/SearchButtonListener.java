/*
 * Click handler that opens a keyword search dialog over the activity, with an EditText for input
 * and a confirm button handled by SearchConfirmListener.
 */
package com.wellazo.toolbox;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class SearchButtonListener implements View.OnClickListener{
	final M44Toolbox activity;
	
	SearchButtonListener(M44Toolbox activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		// Return before building anything when activityId is "flash_activity", so that screen gets
		// no search prompt.
		if("flash_activity".equals(activity.activityId))	return;
		
        // This same EditText is handed to the confirm listener, which reads its text only when the
        // button is pressed.
        final EditText et = new EditText(activity);
        new AlertDialog.Builder(activity)
            .setTitle(R.string.msg_search)
            .setMessage(R.string.msg_search_ple_input_keyword)
            .setView(et)
            .setPositiveButton(R.string.msg_search_btn, new SearchConfirmListener(this, et))
            .setNegativeButton(R.string.msg_search_cancel, null)
            .create().show();
	}
}
