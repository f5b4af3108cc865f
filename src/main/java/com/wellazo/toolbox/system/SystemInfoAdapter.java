/*
 * Adapter for the system info list: it hands the context and the sections to MenuListAdapter,
 * which draws one row per section.
 */
package com.wellazo.toolbox.system;

import android.app.Activity;
import android.content.Context;

/**
 * One row per system info section: its title, then its lines.
 */
public class SystemInfoAdapter extends MenuListAdapter {

	public SystemInfoAdapter(Context context, Activity parent, InfoList infoList) {
		super(context, infoList);
	}
}
