/*
 * Runs commands posted as a Bundle string under KEY_COMMAND on the activity's main thread, where
 * it was built, so background loads can update the list and footer. Unknown commands are ignored.
 */
package com.wellazo.toolbox.localsoft;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellazo.toolbox.R;

class CommandHandler extends Handler {
	final LocalSoftActivity activity;

	public CommandHandler(LocalSoftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String command = msg.getData().getString(LocalSoftActivity.KEY_COMMAND);
		if (LocalSoftActivity.CMD_SHOW_LOADING.equals(command)) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		} else if (LocalSoftActivity.CMD_LOAD_MORE.equals(command)) {
			// start uses page before the increment. With page 0, PAGE_SIZE 30 and total 45 the
			// footer shows 30/45, and the next load shows min(60, 45), that is 45/45.
			int start = (activity.page + 1) * LocalSoftActivity.PAGE_SIZE;
			// pendingApps must hold the new page before this command arrives. Clearing loading
			// lets the scroll listener request the next page.
			activity.adapter.addItems(activity.pendingApps);
			activity.adapter.notifyDataSetChanged();
			activity.page++;
			activity.loading = false;
			activity.footMessage.setText(activity.getString(R.string.loading)
					+ Math.min(start, activity.total) + "/" + activity.total);
		} else if (LocalSoftActivity.CMD_REFRESH.equals(command)) {
			activity.adapter.clear();
		}
	}
}
