/*
 * Non-selectable menu row that shows a section title; MenuAdapter.addSection creates and fills it.
 */
package com.wellazo.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellazo.toolbox.R;

public class SectionItem implements MenuEntry{

	private String title;

	public SectionItem(){

	}


	public View getView(LayoutInflater inflater, Context context, View convertView) {
        LinearLayout layout;
        TextView txtView;

        // Each call inflates a new section layout and writes the title from setTitle into
        // section_title, an ID the layout must contain or txtView is null.
        layout = (LinearLayout) inflater.inflate(getLayoutResId(), null);

        txtView = (TextView) layout.findViewById(R.id.section_title);
        txtView.setText(title);

		return layout;
	}

	public int getLayoutResId(){
		return R.layout.menu_item_section;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSelectable(){
		return false;
	}

 }
