package com.wellazo.toolbox.system;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.wellazo.market.KeyValueList;
import com.wellazo.toolbox.M44Toolbox;
import com.wellazo.toolbox.R;

/**
 * The tools tab: one row per tool, in the order FlashMenuClickListener switches on.
 */
public class FlashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sysinfo_list);

		String[] titles = getResources().getStringArray(R.array.flash_menu_titles);
		String[] hints = getResources().getStringArray(R.array.flash_menu_hints);
		KeyValueList menu = new KeyValueList();
		for (int i = 0; i < titles.length; i++) {
			menu.add(titles[i], hints[i]);
		}
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new MenuListAdapter(this, menu));
		listView.setOnItemClickListener(new FlashMenuClickListener(this));
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Switches the hosting main screen to the market tab.
	 */
	void openDownloadTab() {
		M44Toolbox toolbox = (M44Toolbox) getParent();
		toolbox.highlightTab(2);
		toolbox.openTab(2, null);
	}
}
