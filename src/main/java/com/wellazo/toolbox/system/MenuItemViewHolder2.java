/*
 * Keeps the two text views of one menu row, so MenuListAdapter can refill a recycled row without
 * searching its views again.
 */
package com.wellazo.toolbox.system;

import android.widget.TextView;

final class MenuItemViewHolder2 {
	public TextView titleView;
	public TextView howtoView;
	final MenuListAdapter adapter;
	
	MenuItemViewHolder2(MenuListAdapter adapter) {
		this.adapter =adapter;
	}
}
