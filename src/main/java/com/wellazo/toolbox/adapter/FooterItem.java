/*
 * Non-selectable menu row that shows one line of footer text; MenuAdapter.addFooter creates and
 * fills it.
 */
package com.wellazo.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellazo.toolbox.R;

public class FooterItem implements MenuEntry{

	private String text;

	public FooterItem(){
	}

	@Override
	public View getView(LayoutInflater inflater, Context context, View convertView) {
		LinearLayout layout;
		TextView txtView;
        // A new footer layout is inflated on each call, and the text from setText fills its
        // footmessage view.
        layout = (LinearLayout) inflater.inflate(getLayoutResId(), null);

        txtView = (TextView) layout.findViewById(R.id.footmessage);
        txtView.setText(text);

		return layout;
	}

	public int getLayoutResId(){
		return R.layout.menu_item_footer;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public boolean isSelectable(){
		return false;
	}

 }
