/*
 * Caches one download row's four child views so DownloadListAdapter looks them up only when the
 * row is inflated, and keeps the adapter that created it.
 */
package com.wellazo.toolbox.download;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ViewHolder2 {
	TextView name;
	ImageView icon;
	ProgressBar progressBar;
	TextView size;
	final DownloadListAdapter adapter;

	ViewHolder2(DownloadListAdapter adapter) {
		this.adapter = adapter;
	}
}
