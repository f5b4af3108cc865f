/*
 * Collects device details under named sections and shows them in a list. Between a root remount of
 * /system read-write and a remount back to read-only, it reads CPU, kernel, OS, model, screen,
 * partition, mount, memory, card, vendor build and build.prop data through DeviceInfo, in the
 * order the list shows them.
 */
package com.wellazo.toolbox.system;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.wellazo.device.RootShell;
import com.wellazo.toolbox.R;

import java.util.Map;

public class SystemInfoActivity extends Activity {
	
	public static final String TAG = SystemInfoActivity.class.getSimpleName();
	private ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.sysinfo_list);
		
		this.listView = (ListView)findViewById(R.id.listview);
		// The remount runs before any of the reads below, and each read runs synchronously inside
		// onCreate, so slow shell output delays the first frame.
		RootShell.execRootSilent(RootShell.buildRemountRwCommand());
		
		InfoList infoList = new InfoList();
		infoList.add("CPU", DeviceInfo.getCpuInfo());
		infoList.add("Kernel", DeviceInfo.getKernelInfo());
		infoList.add("OS", DeviceInfo.getOsInfo());
		infoList.add("Device", DeviceInfo.getDeviceModel(this));
		infoList.add("SCREEN", DeviceInfo.getScreenInfo(this));
		infoList.add("MTD", DeviceInfo.getMtdInfo());
		
		infoList.add("Mount", DeviceInfo.getMountInfo());
		infoList.add("RAM Memory", DeviceInfo.getRamInfo(this));
		infoList.add("ROM Memory", DeviceInfo.getRomInfo());
		infoList.add("SdCard", DeviceInfo.getSdCardInfo());
		
		Map<String, String> mtkBuild=DeviceInfo.getMtkBuildInfo();
		// The vendor build section is added only when its map has entries, so devices without it
		// show no empty heading.
		if(mtkBuild.size()>0)infoList.add("MTK Build",mtkBuild);
		infoList.add("build.prop", DeviceInfo.getBuildProp());
		// Leaves /system read-only again once everything has been read.
		RootShell.execRootSilent(RootShell.buildRemountRoCommand());

		// getParent() is null unless this activity is embedded in another; the adapter receives it
		// as given.
		SystemInfoAdapter adapter = new SystemInfoAdapter(this, this.getParent(), infoList);
		
		this.listView.setAdapter(adapter);
	}
}
