/*
 * Starts an AppLoadTask thread when the list is scrolled near its end and rows remain. It also
 * sets the footer text once the search turns out empty or finished.
 */
package com.wellazo.toolbox.localsoft;

import android.view.View;
import android.widget.AbsListView;

import com.wellazo.toolbox.R;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final LocalSoftActivity activity;

	LoadMoreScrollListener(LocalSoftActivity activity) {
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int loadedApps = activity.apps.size();
		if (activity.total == 0) {
			activity.footMessage.setText(activity.getString(
					R.string.msg_search_key_null, activity.searchKey));
			activity.footProgress.setVisibility(View.GONE);
			return;
		}
		// 判断是否滚到最后一行
		if (activity.total != 0 && loadedApps < activity.total
				&& view.getLastVisiblePosition() + 15 >= view.getCount()) {

			// getCount includes the footer row: with 30 apps the count is 31, so a last visible
			// position of 16 already triggers a load. loading is cleared only by CommandHandler's
			// CMD_LOAD_MORE, so only one thread starts per page.
			if (!activity.loading) {
				new Thread(new AppLoadTask(activity)).start();
			}
			activity.loading = true;
		} else if (loadedApps >= activity.total) {
			activity.footMessage.setText(activity.getString(
					R.string.msg_search_finish, loadedApps, activity.total));
			activity.footProgress.setVisibility(View.GONE);
		}

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
