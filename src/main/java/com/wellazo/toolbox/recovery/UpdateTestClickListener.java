/*
 * Opens a two-step warning before the recovery test. Next in the first dialog leads to the second
 * dialog, whose start button runs TestStartClickListener. Cancel in either dialog ends the flow.
 */
package com.wellazo.toolbox.recovery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.wellazo.toolbox.R;

class UpdateTestClickListener implements View.OnClickListener {
	final RecoveryTestItem recoveryItem;
	final Context context;
	UpdateTestClickListener(RecoveryTestItem recoveryItem_,Context context_){
		recoveryItem = recoveryItem_;
		context = context_;
	}
	@Override
	public void onClick(View v) {
		// Built up front but shown only from the first dialog's Next handler. Cancel sits on the
		// positive button and the action on the negative one, so the platform's placement of those
		// two slots sets their on-screen order.
		AlertDialog.Builder startTestDialogBuilder = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(
						context.getResources().getString(
								R.string.main_menu_rom_update))
				.setMessage(
						context.getResources()
								.getString(
										R.string.alert_message_recovery_safe_step_second))
				.setPositiveButton(android.R.string.cancel,
						new SafeStepCancelListener(this))
				.setNegativeButton(
						context.getResources().getString(
								R.string.btn_recovery_start_test),
						new TestStartClickListener(this));
		AlertDialog.Builder isStartTestDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(
						context.getResources().getString(
								R.string.main_menu_rom_update))
				.setMessage(
						context.getResources()
								.getString(
										R.string.alert_message_recovery_safe_step_frist))
				.setPositiveButton(android.R.string.cancel,
						new SafeStepDismissListener(this))
				.setNegativeButton(
						context.getResources().getString(
								R.string.btn_recovery_next),
						new ShowNextDialogListener(this, startTestDialogBuilder));
		// Only the first dialog is shown here; the second waits for Next.
		isStartTestDialog.show();
	}
}
