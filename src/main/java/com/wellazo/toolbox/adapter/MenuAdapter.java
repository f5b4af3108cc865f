/*
 * List adapter over a mixed list of MenuEntry rows. Callers append entries, section headers or
 * footers in display order. Each row builds its own view, while the adapter paints alternating
 * backgrounds and asks each entry whether it can be clicked.
 */
package com.wellazo.toolbox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellazo.toolbox.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list; getView and isEnabled cast every element to MenuEntry, so anything else placed
     * here fails at that cast.
     */
    protected ArrayList items;

    public MenuAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList();
    }

    public void addItems(List menuEntries)
    {
        // Null lists here and null entries in addItem are skipped rather than added.
        if(menuEntries != null)
            items.addAll(menuEntries);
    }
    
    public void addItem(MenuEntry menuEntry)
    {
        if(menuEntry != null)
            items.add(menuEntry);
    }

    public void addSection(String s)
    {
        SectionItem sectionitem = new SectionItem();
        sectionitem.setTitle(s);
        items.add(sectionitem);
    }

    public void addFooter(String s)
    {
        FooterItem footeritem = new FooterItem();
        footeritem.setText(s);
        items.add(footeritem);
    }
    
    
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MenuEntry menuentry;
        View view;

        menuentry = (MenuEntry)items.get(position);
        view = menuentry.getView(inflater, context, convertView);
        // alternate row backgrounds
        if(view != null){
			// Sections and footers count as rows too: position 0 is black, 1 dark grey, 2 black,
			// and so on.
			if(position%2 == 0){
				view.setBackgroundResource(R.color.black);
			}else{
				view.setBackgroundColor(Color.DKGRAY);
			}
        }
        return view;
    }

    public boolean isEnabled(int position)
    {
        // Sections and footers return false, so the list treats them as not clickable.
        return ((MenuEntry)items.get(position)).isSelectable();
    }

 }
