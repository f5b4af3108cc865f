/*
 * Confirm action of the search dialog: it passes the typed keyword to the activity's openTab and
 * picks the tab index from the current activityId.
 */
package com.wellazo.toolbox;

import android.content.DialogInterface;
import android.widget.EditText;

class SearchConfirmListener implements DialogInterface.OnClickListener{
	final SearchButtonListener parent;
	final EditText inputText;
	SearchConfirmListener(SearchButtonListener parent, EditText et){
		this.parent = parent;
		this.inputText = et;
	}
	public void onClick(DialogInterface dialog, int which) {
		// "localsoft_activity" opens tab 1 and "download_activity" opens tab 2; for any other
		// activityId the keyword is dropped and nothing happens.
		if("localsoft_activity".equals(parent.activity.activityId)){
			parent.activity.openTab(1, inputText.getText().toString());
		}else if("download_activity".equals(parent.activity.activityId)){
			parent.activity.openTab(2, inputText.getText().toString());
		}
	}
}
