/*
 * Contract for one MenuAdapter row: its layout resource, how it builds its view, and whether the
 * list lets it be selected.
 */
package com.wellazo.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface MenuEntry {
	public boolean isSelectable();
	public int getLayoutResId();
	public View getView(LayoutInflater inflater, Context context, View convertView);
}
