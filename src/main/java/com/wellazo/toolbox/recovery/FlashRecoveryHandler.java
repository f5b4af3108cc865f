/*
 * Builds the recovery list from results that LocalScanRunnable stores on the activity, driven by a
 * command string in each message's data bundle. STEP_TWO shows the loading view. STEP_ONE adds
 * sections and footers for the two local card scans. STEP_THREE adds the server section and
 * replaces the footer progress with a result count. STEP_ONE and STEP_THREE both end with
 * notifyDataSetChanged so the list redraws.
 */
package com.wellazo.toolbox.recovery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellazo.model.FileItem;
import com.wellazo.toolbox.R;

import java.util.ArrayList;
import java.util.List;

class FlashRecoveryHandler extends Handler {
	final FlashRecoveryActivity activity;
	public FlashRecoveryHandler(FlashRecoveryActivity activity_) {
		super();
		activity = activity_;
	}
	/**
	 * Wraps each FileItem in a row object, in array order: a RemoteUpdateRow for server results or
	 * a RecoveryLocalItem for card files. A null array gives null rather than an empty list, so
	 * callers test for null first.
	 */
	private List buildItems(boolean isRemote,FileItem[] packages){
		List rows = null;
		if (packages != null) {
			rows = new ArrayList();
			FileItem fileInfo;
			for (int i = 0; i < packages.length; i++) {
				fileInfo = packages[i];
				if (isRemote) {
					RemoteUpdateRow remoteRecoveryRow = new RemoteUpdateRow();
					remoteRecoveryRow.setRemotePackage(fileInfo);
					rows.add(remoteRecoveryRow);
				} else {
					RecoveryLocalItem item = new RecoveryLocalItem();
					item.setFileInfo(fileInfo);
					rows.add(item);
				}
			}
		}
		return rows;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// A message without the key yields null, which matches none of the steps, so the message
		// is ignored.
		String command = data.getString(FlashRecoveryActivity.COMMAND_MESSAGE_KEY);
		if (FlashRecoveryActivity.STEP_TWO.equals(command)) {
			activity.loadingView.setVisibility(View.VISIBLE);
		} else if (FlashRecoveryActivity.STEP_THREE.equals(command)) {
			// The server section header is added even when the search returned nothing, so an
			// empty section still appears.
			activity.listAdapter.addSection(activity.getResources().getString(R.string.label_recovery_remote));
			// remoteCount holds the number of remote results and fills the footer count. For example, 3
			// packages give "… 3". A null result counts as 0.
			if (activity.remotePackages == null) {
				activity.remoteCount = 0;
			} else {
				activity.remoteCount = activity.remotePackages.length;
				List remoteRows = buildItems(true,activity.remotePackages);
				activity.listAdapter.addItems(remoteRows);
			}
			activity.listAdapter.notifyDataSetChanged();
			activity.footerProgress.setVisibility(View.GONE);
			activity.footerMessage.setText(activity.getString(R.string.msg_search_server_num, activity.remoteCount));
		} else if (FlashRecoveryActivity.STEP_ONE.equals(command)) {
			String footerResult;
			List rows;
			// A card gets its own section and a footer with its file count only when its scan
			// found something. The scans return null rather than an empty array.
			if (activity.sdcardPackages != null) {
				activity.listAdapter.addSection(activity.getResources().getString(R.string.label_recovery_local));
				rows = buildItems(false,activity.sdcardPackages);
				activity.listAdapter.addItems(rows);
				footerResult = activity.getResources()
						.getString(R.string.label_recovery_total_sd)
						+ rows.size();
				activity.listAdapter.addFooter(footerResult);
			}
			if (activity.sdcard2Packages != null) {
				rows = buildItems(false,activity.sdcard2Packages);
				activity.listAdapter.addSection(activity.getResources().getString(R.string.label_recovery_local_2));
				activity.listAdapter.addItems(rows);
				footerResult = activity.getResources()
						.getString(R.string.label_recovery_total_sd_2)
						+ rows.size();
				activity.listAdapter.addFooter(footerResult);
			}

			// Only when both scans are null does a single no-recovery footer appear.
			if (activity.sdcardPackages == null && activity.sdcard2Packages == null) {
				footerResult = activity.getResources().getString(
						R.string.label_recovery_sd_no_recovery);
				activity.listAdapter.addFooter(footerResult);
			}
			activity.listAdapter.notifyDataSetChanged();
			// The footer reports the server search as in progress until STEP_THREE replaces the
			// text.
			activity.footerMessage.setText(activity.getString(R.string.msg_searching_server));
		}
	}
}
