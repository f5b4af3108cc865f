/*
 * Lists installed apps matching the "key" extra, adding rows page by page as the user scrolls. The
 * total is counted once, in onCreate. The scroll listener, CommandHandler and the dialog listeners
 * read and write these package-private fields directly.
 */
package com.wellazo.toolbox.localsoft;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellazo.toolbox.R;

import java.util.List;

public class LocalSoftActivity extends Activity {
	static final String TAG = LocalSoftActivity.class.getSimpleName();
	static String KEY_COMMAND = "command_message";
	static String CMD_LOAD_MORE = "1";
	static String CMD_SHOW_LOADING = "2";
	static String CMD_REFRESH = "3";
	static int PAGE_SIZE = 30;
	ListView listView;

	AppListAdapter adapter;

	TextView footMessage;
	LinearLayout loadingLayout;
	ProgressBar footProgress;
	CommandHandler handler;

	/**
	 * Zero-based count of loaded pages; CommandHandler increments it, and the move and remove
	 * listeners reset it to 0.
	 */
	int page = 0;
	/**
	 * Set by the scroll listener when it starts a load and cleared by CommandHandler, so one load
	 * runs at a time.
	 */
	boolean loading = false;

	int total;

	List apps;
	String searchKey;

	List pendingApps;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.searchKey = getIntent().getStringExtra("key");
		Log.d(TAG, "Search:" + searchKey);
		total = AppUtils.countApps(this, searchKey);

		setContentView(R.layout.menulist);

		listView = (ListView) findViewById(R.id.listview);

		listView.addFooterView(LayoutInflater.from(this).inflate(
				R.layout.menulist_footer, null));

		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		footMessage = (TextView) findViewById(R.id.footmessage);
		footProgress = (ProgressBar) findViewById(R.id.footprogress);
		loadingLayout.setVisibility(View.GONE);

		footMessage.setText(getString(R.string.loading)
				+ Math.min((page + 1) * PAGE_SIZE, total) + "/" + total);

		adapter = new AppListAdapter(this);
		apps = adapter.getItems();

		listView.setAdapter(adapter);
		// The handler must exist before the scroll listener is registered, since a scroll callback
		// can start a load that posts to it.
		handler = new CommandHandler(this);

		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setClickable(true);
		listView.setOnItemClickListener(new AppItemClickListener(this));
	}

}
