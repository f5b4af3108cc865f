package com.wellazo.toolbox.localsoft;

import android.graphics.drawable.Drawable;

/**
 * Describes one installed app. Its natural order is by size, largest first.
 */
public class AppInfo implements Comparable {
	private Drawable icon;
	private String packageName;
	private String label;
	private String dataDir;
	private String name;
	private String path;
	private int versionCode;
	private String versionName;
	private int location;
	private long size;

	private boolean systemApp;

	/**
	 * Reversed comparison: a size of 500 against 200 gives -1. A null other gives 1.
	 */
	public int compareBySize(AppInfo other) {

		return other == null ? 1 : new Long(other.getSize())
				.compareTo(new Long(size));
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSystemApp(boolean systemApp) {
		this.systemApp = systemApp;
	}

	public boolean isSystemApp() {
		return systemApp;
	}

	public int getLocation() {
		return location;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getLabel() {
		return label;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public int compareTo(Object t) {
		// Throws ClassCastException for an argument that is not an AppInfo.
		return compareBySize((AppInfo) t);
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setDataDir(String dataDir) {
		this.dataDir = dataDir;
	}

	public long getSize() {
		return size;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public String getDataDir() {
		return dataDir;
	}

	public String getPackageName() {
		return packageName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

}
