/*
 * Loads one page of installed apps for LocalSoftActivity and reports through its handler: a
 * show-loading command first, then the match count and the page stored on the activity, then a
 * load-more command. A market query that caches messages for the loaded apps runs last.
 */
package com.wellazo.toolbox.localsoft;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class AppLoadTask implements Runnable {

	final LocalSoftActivity activity;

	AppLoadTask(LocalSoftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String command = LocalSoftActivity.CMD_SHOW_LOADING;
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString(LocalSoftActivity.KEY_COMMAND, command);
		msg.setData(data);

		activity.handler.sendMessage(msg);

		long st1 = System.currentTimeMillis();
		// 统计搜索的目标
		activity.total = AppUtils.countApps(activity, activity.searchKey);
		long st2 = System.currentTimeMillis();

		// pendingApps is assigned before the load-more message is sent, so the handler can read it
		// when that message arrives.
		activity.pendingApps = AppUtils.loadPage(activity, activity.searchKey,
				LocalSoftActivity.PAGE_SIZE, activity.page);
		long st3 = System.currentTimeMillis();

		Log.d(LocalSoftActivity.TAG, "totalTime:" + (st2 - st1)
				+ " getDataTime:" + (st3 - st2) + "packNum:"
				+ activity.pendingApps.size());

		command = LocalSoftActivity.CMD_LOAD_MORE;
		msg = new Message();
		data = new Bundle();
		data.putString(LocalSoftActivity.KEY_COMMAND, command);
		msg.setData(data);

		activity.handler.sendMessage(msg);

		// cache app's message
		AppUtils.cacheAppInfo(activity, activity.pendingApps);

	}
}
