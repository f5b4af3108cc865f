/*
 * Binds a list of AppInfo entries to list rows, inflating the proc_item layout only for rows that
 * have no recycled view and caching that row's child views in a ViewHolder stored as its tag.
 * Callers fill the list through clear and addItems. getView then writes the icon, name with
 * version, UID, install time, package, APK path, data directory and message into the row, colors
 * the path and package by AppUtils.getAppType, and stripes rows by position.
 */
package com.wellazo.toolbox.localsoft;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellazo.device.Strings;
import com.wellazo.toolbox.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * Items are AppInfo objects, as filled by loadPage.
 */
public class AppListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	private List items;
	/**
	 * One formatter is shared by every adapter instance; getView uses it to format the APK file's
	 * last-modified milliseconds.
	 */
	private static DateFormat DATE_FORMAT = new SimpleDateFormat(
	"yyyy-MM-dd HH:mm:ss");

	public AppListAdapter(Context context) {
		super();
		this.context = context;
		this.items = new LinkedList();
	}

	public void clear() {
		items.clear();
	}

	/**
	 * Appends to the current items without clearing them, so adding a second page extends the
	 * list; call clear first to replace it.
	 */
	public void addItems(List data) {
		items.addAll(data);
	}

	public List getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return ((items == null) ? null : items.get(position));
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an app's id changes whenever the items before it change.
		return position;
	}

	@Override
	public View getView(int pos, View v, ViewGroup p) {
		View view;
		ViewHolder holder;
		// A null convertView means there is no row to recycle: inflate one and keep its child
		// views in a holder tagged on it, so a reused row skips findViewById.
		if (v == null) {
			inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.proc_item, null);

			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.proc_image);
			holder.name = (TextView) view.findViewById(R.id.proc_name);
			holder.uid = (TextView) view.findViewById(R.id.proc_uid);
			holder.lastModified = (TextView) view
					.findViewById(R.id.proc_last_modifide);

			holder.packageName = (TextView) view
					.findViewById(R.id.proc_package);

			holder.sourceDir = (TextView) view
					.findViewById(R.id.proc_source_dir);
			holder.dataDir = (TextView) view.findViewById(R.id.proc_data_dir);
			holder.message = (TextView) view.findViewById(R.id.proc_message);
			view.setTag(holder);
		} else {
			view = v;
			holder = (ViewHolder) v.getTag();
		}

		AppInfo app = (AppInfo) items.get(pos);

		// Sizes are reset on every bind because type 3 enlarges the package text to 14; without
		// this a recycled row would keep that larger size.
		holder.packageName.setTextSize(10);
		holder.lastModified.setTextSize(9);
		holder.uid.setTextSize(9);
		holder.dataDir.setTextSize(9);
		holder.sourceDir.setTextSize(9);

		if (app.getIcon() != null) {
			holder.icon.setImageDrawable(app.getIcon());
		} else {
			holder.icon.setImageDrawable(context.getResources().getDrawable(
					R.drawable.android));
		}

		// Name and version name are joined with no separator, so "Maps" and "9.1" give "Maps9.1".
		holder.name.setText(Strings.toStringOrEmpty(Strings
				.toStringOrEmpty(app.getName())
				+ Strings.toStringOrEmpty(app.getVersionName())));
		holder.uid.setText(" UID:"
				+ Strings.toStringOrEmpty(Integer.valueOf(app.getUid())));

		// A time of 0 or less, which a missing APK file yields, shows an empty date after the
		// label.
		String date = (app.getLastModified() > 0) ? DATE_FORMAT
				.format(app.getLastModified()) : "";
		holder.lastModified.setText(context.getResources().getString(
				R.string.msg_apk_install_time)
				+ Strings.toStringOrEmpty(date));
		holder.message.setText(Strings.toStringOrEmpty(app
				.getMessage()));

		holder.packageName.setText(context.getResources().getString(
				R.string.msg_apk_packagename)
				+ Strings.toStringOrEmpty(app.getPackageName().trim()));

		holder.sourceDir.setText("APK:"
				+ Strings.toStringOrEmpty(app.getPath()));
		holder.dataDir.setText("DATE:"
				+ Strings.toStringOrEmpty(app.getDataDir()));

		// Type 1 colors the path orange, 2 yellow and 4 green; type 3 turns the package red and
		// larger; any other type, such as -1, sets no color here.
		int appType = AppUtils.getAppType(app);
		if (appType == 1) {
			holder.sourceDir.setTextColor(Color.rgb(0xff, 0x99, 0x00));
			holder.packageName.setTextColor(Color.WHITE);
		} else if (appType == 2) {
			holder.sourceDir.setTextColor(Color.YELLOW);
			holder.packageName.setTextColor(Color.WHITE);
		} else if (appType == 4) {
			holder.sourceDir.setTextColor(Color.GREEN);
			holder.packageName.setTextColor(Color.WHITE);
		} else if (appType == 3) {
			holder.sourceDir.setTextColor(Color.WHITE);
			holder.packageName.setTextColor(Color.RED);
			holder.packageName.setTextSize(14);
		}

		// Even positions get a black background and odd ones dark gray, giving alternating
		// stripes.
		if (pos % 2 == 0) {
			view.setBackgroundColor(Color.BLACK);
		} else {
			view.setBackgroundColor(Color.DKGRAY);
		}

		return view;
	}

}
