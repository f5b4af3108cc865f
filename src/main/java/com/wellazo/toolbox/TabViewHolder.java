/*
 * Per-row cache of a tab item's icon and label views, filled once by TabAdapter.
 */
package com.wellazo.toolbox;

import android.widget.ImageView;
import android.widget.TextView;

final class TabViewHolder {
	final M44Toolbox activity;
	
	TabViewHolder(M44Toolbox activity){
		this.activity = activity;
	}
	public ImageView icon;
	public TextView label;
}
