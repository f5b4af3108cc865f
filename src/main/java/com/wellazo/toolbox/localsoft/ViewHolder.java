/*
 * Holds one list row's child views so AppListAdapter can reuse them without looking them up again.
 */
package com.wellazo.toolbox.localsoft;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;

	TextView name;

	TextView uid;

	TextView lastModified;

	TextView packageName;

	TextView sourceDir;

	TextView dataDir;

	TextView message;
}
