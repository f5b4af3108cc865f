/*
 * Tapping a local row asks for confirmation before flashing. The dialog names the file and its
 * size; OK hands off to FlashConfirmListener2 and Cancel to FlashCancelListener.
 */
package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.wellazo.toolbox.R;

class FlashFileClickListener implements View.OnClickListener {
	final RecoveryLocalItem item;
	final Context context;
	FlashFileClickListener(RecoveryLocalItem item_,Context context_){
		item = item_;
		context = context_;
	}
	@Override
	public void onClick(View v) {
		// Division binds before concatenation, so the size is whole kilobytes rounded down:
		// 2,100,000 bytes shows as 2050Kb.
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(
						context.getResources().getString(
								R.string.alert_message_flash_recovery))
				.setMessage(
						context.getResources().getString(
								R.string.alert_message_recovery_use_file)
								+ item.fileInfo.getName()
								+ "("
								+ item.fileInfo.getSize()
								/ 1024 + "Kb)?")
				.setPositiveButton(android.R.string.ok,
						new FlashConfirmListener2(this))
				.setNegativeButton(android.R.string.cancel,
						new FlashCancelListener(this)).show();
	}
}
