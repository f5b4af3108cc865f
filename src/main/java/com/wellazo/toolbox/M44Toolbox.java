/*
 * Main screen: a four-column GridView of tabs and a ViewFlipper that shows the selected tab's
 * activity window, started through ActivityGroup's LocalActivityManager. A grid click goes through
 * TabClickListener to highlightTab and then openTab. Tabs 0 to 2 embed FlashActivity,
 * LocalSoftActivity and DownloadActivity, while tab 3 launches an outside download screen in its
 * own window. The back key asks for confirmation before finishing, and the options menu leads to
 * settings, account, update check, about or quit. The three tab arrays are filled by initTabs in
 * onCreate before the adapter and listeners are set.
 */
package com.wellazo.toolbox;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.wellazo.device.RootHelper;
import com.wellazo.toolbox.download.DownloadActivity;
import com.wellazo.toolbox.localsoft.LocalSoftActivity;
import com.wellazo.toolbox.system.AccountActivity;
import com.wellazo.toolbox.system.FlashActivity;
import com.wellazo.toolbox.login.UpdateCheckThread;

public class M44Toolbox extends ActivityGroup {

	private static String TAG = M44Toolbox.class.getSimpleName();

	private GridView tabGrid;

	private ViewFlipper contentFlipper;

	/**
	 * Id passed to the LocalActivityManager for the tab being embedded; tab 3 sets it to null so
	 * the flipper is left unchanged.
	 */
	String activityId = null;

	private Button searchButton;

	/**
	 * This array and the two icon arrays are index-aligned with the grid positions: entry i is the
	 * title, normal icon and selected icon of cell i.
	 */
	String[] tabTitles = null;

	int[] tabNormalIcons = null;

	int[] tabSelectedIcons = null;

	private void initTabs() {
		tabTitles = new String[4];
		tabTitles[0] = getString(R.string.toolbox_tab_index);
		tabTitles[1] = getString(R.string.toolbox_tab_localsoft);
		tabTitles[2] = getString(R.string.toolbox_tab_download);
		tabTitles[3] = getString(R.string.toolbox_tab_manage);

		tabNormalIcons = new int[4];
		tabNormalIcons[0] = R.drawable.tab_index_normal;
		tabNormalIcons[1] = R.drawable.tab_localsoft_normal;
		tabNormalIcons[2] = R.drawable.tab_down_normal;
		tabNormalIcons[3] = R.drawable.tab_manage_unselect;

		tabSelectedIcons = new int[4];
		tabSelectedIcons[0] = R.drawable.tab_index_selected;
		tabSelectedIcons[1] = R.drawable.tab_localsoft_selected;
		tabSelectedIcons[2] = R.drawable.tab_down_selected;
		tabSelectedIcons[3] = R.drawable.tab_manage_select;

	}

	/**
	 * Highlight the tab
	 */
	public final void highlightTab(int index) {
		// Assumes each grid child is a LinearLayout whose first child is the icon view. getChildAt
		// counts laid-out children, which matches the tab index while all four cells are on
		// screen.
		LinearLayout highLightLayout = (LinearLayout) tabGrid
				.getChildAt(index);

		highLightLayout.setBackgroundResource(R.drawable.tab_title_bg);
		highLightLayout.getChildAt(0).setBackgroundResource(
				tabSelectedIcons[index]);

		// Every other cell gets its background cleared and its normal icon back, so only the
		// chosen cell stays highlighted.
		for (int i = 0; i < tabTitles.length; i++) {
			if (i != index) {
				LinearLayout normalLayout = (LinearLayout) tabGrid.getChildAt(i);
				normalLayout.setBackgroundDrawable(null);
				normalLayout.getChildAt(0).setBackgroundResource(
						tabNormalIcons[i]);
			}
		}

	}

	/**
	 * The key goes into the "key" extra for tabs 1 and 2 only; onCreate and TabClickListener both
	 * pass null.
	 */
	public void openTab(int index, String key) {
		Intent item = null;

		switch (index) {
		case 0:
			item = new Intent(this, FlashActivity.class);
			activityId = "flash_activity";
			break;
		case 1:
			item = new Intent(this, LocalSoftActivity.class);
			item.putExtra("key", key);
			activityId = "localsoft_activity";
			break;
		case 2:
			item = new Intent(this, DownloadActivity.class);
			item.putExtra("key", key);
			activityId = "download_activity";
			break;
		case 3:
			// Each startActivity throws if its component is not installed; the exception is
			// caught, so the next candidate is tried: the Downloads UI, then the stock browser's
			// download page, then UC Browser. The same Intent is reused, and only the later
			// attempts add FLAG_ACTIVITY_NEW_TASK.
			item = new Intent();
			boolean manageAvailable = false;
			try {
				item
						.setComponent(new ComponentName(
								"com.android.providers.downloads.ui",
								"com.android.providers.downloads.ui.DownloadList"));

				item.setAction("android.intent.action.MAIN");
				startActivity(item);
				manageAvailable = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// browser
			if (!manageAvailable) {
				try {
					ComponentName componentName = new ComponentName(
							"com.android.browser",
							"com.android.browser.BrowserDownloadPage");
					item.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					item.setComponent(componentName);
					startActivity(item);
					manageAvailable = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// UCBrowser
			if (!manageAvailable) {
				try {
					ComponentName componentName = new ComponentName(
							"com.uc.browser", "com.uc.browser.ActivityDownload");
					item.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					item.setComponent(componentName);
					startActivity(item);
					manageAvailable = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (!manageAvailable) {
				RootHelper
						.showAlert(
								this,
								getResources()
										.getString(
												R.string.alert_message_alert_cant_open_download_activity));
				Uri uri = Uri.parse("http://");
				item = new Intent(Intent.ACTION_VIEW, uri);
				 startActivity(item);
			}
			activityId = null;
			break;
		}
		if (activityId != null) {
			showActivityInFlipper(activityId, item);
		}
	}

	private void bindListeners() {
		tabGrid.setOnItemClickListener(new TabClickListener(this));
		searchButton.setOnClickListener(new SearchButtonListener(this));
		
	}

	/**
	 * The flipper is emptied before the new decor view is added, so it holds exactly one child,
	 * and showNext lands on that child.
	 */
	public void showActivityInFlipper(String id, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = getLocalActivityManager().startActivity(id, intent);
		View view = window.getDecorView();
		contentFlipper.removeAllViews();
		contentFlipper.addView(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		contentFlipper.showNext();

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;
		// Handles only the back key's down event: it shows the confirm dialog and returns false
		// without passing the event on, so back does not finish the activity by itself. The
		// positive button's FinishClickListener finishes it, and the null negative listener just
		// closes the dialog.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle(
					R.string.msg_logout_alert).setMessage(
					R.string.msg_logout_alert).setPositiveButton(
					R.string.msg_logout_btn, new FinishClickListener(this))
					.setNegativeButton(R.string.msg_logout_cancel,
							null).create();
			dialog.show();
			result = false;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.toolbox);

		searchButton = (Button) findViewById(R.id.searchbtn);
		contentFlipper = (ViewFlipper) findViewById(R.id.content);
		tabGrid = (GridView) findViewById(R.id.gridview);
		initTabs();
		// initTabs has to run before this line so the tab arrays are already filled when the grid
		// is set up.
		tabGrid.setAdapter(new TabAdapter(this, this));
		tabGrid.setNumColumns(4);
		tabGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		tabGrid.setGravity(Gravity.CENTER);
		tabGrid.setBackgroundResource(R.drawable.tab_bg);
		// Embeds FlashActivity at startup; highlightTab is not called here.
		openTab(0, null);
		bindListeners();

	}

	/**
	 * Passed to UpdateCheckThread when the update menu item is chosen.
	 */
	public final Handler handler = new UpdateHandler(this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d(TAG, "Start OptionsMenu");
		super.onCreateOptionsMenu(menu);
		// Item ids 0 to 4 are the cases matched by onOptionsItemSelected.
		menu.add(0, 0, 0, R.string.menu_btn_setting).setIcon(
				R.drawable.menu_settings);
		menu.add(0, 1, 0, R.string.menu_btn_account).setIcon(
				R.drawable.menu_account);
		menu.add(0, 2, 0, R.string.menu_btn_update).setIcon(R.drawable.menu_lab);
		menu.add(0, 3, 0, R.string.menu_btn_about).setIcon(
				R.drawable.menu_about);
		menu.add(0, 4, 0, R.string.menu_btn_exit).setIcon(R.drawable.menu_quit);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Log.d(TAG, "Select:" + item.getItemId());
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case 0:
			Log.d(TAG, "setting button");
			Intent pref = new Intent(this, PreferencesActivity.class);
			startActivity(pref);
			break;
		case 1:
			Log.d(TAG, "account button");
			Intent accountIntent = new Intent(this, AccountActivity.class);
			startActivity(accountIntent);
			break;
		case 2:
			Log.d(TAG, "update button");
			// Passes true as the third argument, where SplashActivity passes false.
			UpdateCheckThread updateThread = new UpdateCheckThread(this, handler, true);
			updateThread.start();
			break;
		case 3:
			Log.d(TAG, "about button");
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
			break;
		case 4:
			Log.d(TAG, "quit m44toolx");
			finish();
			break;
		}
		// Returns true for every item, including ids the switch does not match.
		return true;
	}

}
