/*
 * Feeds the menu list from a KeyValueList: the names give the row count and titles, and the values
 * at the same index give each row's second line. A row is inflated only when none is handed back
 * for reuse. Its text views are stored in a MenuItemViewHolder2 tag and read back from that tag on
 * later reuse.
 */
package com.wellazo.toolbox.system;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellazo.market.KeyValueList;
import com.wellazo.toolbox.R;

public class MenuListAdapter extends BaseAdapter {
	private final Context context;
	private LayoutInflater inflater;
	private KeyValueList menuModel;
	public MenuListAdapter(Context context, KeyValueList menuModel) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.menuModel = menuModel;
	}

	/**
	 * Only swaps the model; rows already on screen change only after notifyDataSetChanged is
	 * called on this adapter.
	 */
	public void setData(KeyValueList menuModel) {
		this.menuModel = menuModel;
	}

	@Override
	public int getCount() {
		// The count comes from names alone, so values must hold at least as many entries;
		// otherwise getView fails on the extra rows.
		return menuModel.getNames().size();
	}

	@Override
	public Object getItem(int pos) {
		return menuModel.getNames().get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MenuItemViewHolder2 holder = null;
		if (view == null) {
			view = this.inflater.inflate(R.layout.menu_item_v_listview, null);
			holder = new MenuItemViewHolder2(this);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.howtoView = (TextView) view.findViewById(R.id.howto);
			view.setTag(holder);
		} else {
			// A recycled view must have come from this method, because only rows built here carry
			// the MenuItemViewHolder2 tag this cast expects.
			holder = (MenuItemViewHolder2) view.getTag();
		}
		// Text is set on every call, new or reused, so a recycled row never shows the previous
		// position's title or description.
		holder.titleView.setText((CharSequence) menuModel.getNames().get(position));
		holder.howtoView.setText((CharSequence) menuModel.getValues().get(position));
		
		// alternate row colours
		view.setBackgroundColor(position % 2 ==0 ?Color.BLACK:Color.DKGRAY);
		return view;
	}

}
