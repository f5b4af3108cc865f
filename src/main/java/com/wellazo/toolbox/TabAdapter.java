/*
 * Adapter that builds the tab strip items from the activity's icon and title arrays, and reuses
 * recycled rows through a TabViewHolder stored as the view tag.
 */
package com.wellazo.toolbox;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class TabAdapter extends BaseAdapter {
	final M44Toolbox activity;
	
	private LayoutInflater inflater;

	public TabAdapter(M44Toolbox activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	public int getCount() {
		// The count comes from tabNormalIcons, so tabSelectedIcons and tabTitles need at least as
		// many entries, or getView reads past their ends.
		return activity.tabNormalIcons.length;
	}
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		TabViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.toolbox_tab_item, null);

			holder = new TabViewHolder(activity);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_item);
			holder.label = (TextView) convertView.findViewById(R.id.text_item);

			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the findViewById lookups are skipped.
			holder = (TabViewHolder) convertView.getTag();
		}

		// the first tab starts out selected
		if (position == 0) {
			// With three tabs, rows 0, 1 and 2 get tabSelectedIcons[0], tabNormalIcons[1] and
			// tabNormalIcons[2], whatever tab is current.
			holder.icon.setBackgroundResource(activity.tabSelectedIcons[position]);
		} else {
			holder.icon.setBackgroundResource(activity.tabNormalIcons[position]);
		}
		holder.label.setText(activity.tabTitles[position]);
		holder.label.setTextColor(Color.WHITE);

		return convertView;
	}
}
