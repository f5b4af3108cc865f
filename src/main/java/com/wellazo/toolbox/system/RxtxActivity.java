/*
 * Shows a title-less list with one entry per app returned by AppInfoManager. Each entry holds the
 * package name, md5, path, and the received and transmitted byte counts as strings. The entries
 * are collected in an AppListData keyed by package name and then handed to an AppListAdapter that
 * backs the list view.
 */
package com.wellazo.toolbox.system;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.wellazo.toolbox.R;

import stat.agent.core.model.TrafficAppInfo;
import stat.agent.core.manager.AppInfoManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RxtxActivity extends Activity {
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sysinfo_list);

		listView = (ListView) findViewById(R.id.listview);
		AppListData listData = new AppListData();

		AppInfoManager appInfoMgr = AppInfoManager.getInstance(this);
		for (TrafficAppInfo info : (List<TrafficAppInfo>) appInfoMgr.getAppList()) {
			// LinkedHashMap keeps the five fields in the order they are inserted.
			Map map = new LinkedHashMap<String, String>();
			map.put("package", info.getPackageName());
			map.put("md5", info.getMd5());
			map.put("path", info.getPath());
			map.put("rx", String.valueOf(info.getRxBytes()));
			map.put("tx", String.valueOf(info.getTxBytes()));

			listData.put(info.getPackageName(), map);
		}

		// getParent() returns null unless this activity is embedded inside another activity.
		AppListAdapter listAdapter = new AppListAdapter(this, getParent(),
				listData);
		listView.setAdapter(listAdapter);
	}

}
