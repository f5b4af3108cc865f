package com.wellazo.toolbox.recovery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.MenuAdapter;

import java.io.File;

/**
 * Lists the safe test package, then the update packages (.zip) on the cards that
 * FlashRecoveryActivity scans.
 */
public class UpdatePackageActivity extends Activity {

	private MenuAdapter adapter;

	/**
	 * Adds a row per .zip file in dir and returns how many it added.
	 */
	private int addPackages(File dir) {
		int count = 0;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.getName().toLowerCase().endsWith(".zip")) {
					UpdatePackageItem item = new UpdatePackageItem();
					item.setUpdatePackage(new LocalPackageInfo(file));
					adapter.addItem(item);
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.main_menu_rom_update);
		adapter = new MenuAdapter(this);
		adapter.addItem(new RecoveryTestItem());
		int found = addPackages(FlashRecoveryActivity.SDCARD_DIR);
		// As in LocalScanRunnable, the alternate second-card path counts only when the first is
		// empty.
		int second = addPackages(FlashRecoveryActivity.SDCARD2_DIR);
		if (second == 0) {
			second = addPackages(FlashRecoveryActivity.SDCARD2_ALT_DIR);
		}
		if (found + second == 0) {
			adapter.addFooter(getString(R.string.label_update_package_none));
		}
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		setContentView(listView);
	}
}
