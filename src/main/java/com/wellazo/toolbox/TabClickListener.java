/*
 * Grid click listener that highlights the clicked position and then opens that tab, with a null
 * key, in the owning M44Toolbox.
 */
package com.wellazo.toolbox;

import android.view.View;
import android.widget.AdapterView;

class TabClickListener implements AdapterView.OnItemClickListener {

	final M44Toolbox toolbox;

	TabClickListener(M44Toolbox toolbox) {
		this.toolbox = toolbox;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int index, long id) {
		toolbox.highlightTab(index);
		toolbox.openTab(index, null);

	}

}
