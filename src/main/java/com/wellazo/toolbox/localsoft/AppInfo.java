/*
 * Holds what the app list shows and acts on for one installed app. Values are filled through
 * setters and read through getters, with no checks. Only lastModified takes part in ordering.
 * compareTo casts its argument to AppInfo, so any other type throws ClassCastException, then hands
 * it to compareByLastModified.
 */
package com.wellazo.toolbox.localsoft;

import android.graphics.drawable.Drawable;

/**
 * Describes one installed app. Its natural order is by the APK's last-modified time, newest first.
 */
public class AppInfo implements Comparable {
	private Drawable icon;
	private String packageName;
	private String versionName;
	private String message;
	private String name;
	private String path;
	private int versionCode;
	private String dataDir;
	private int uid;
	/**
	 * Sole sort key; two apps with equal values compare as 0, so a stable sort keeps them in input
	 * order.
	 */
	private long lastModified;

	private boolean systemApp;

	/**
	 * Reversed comparison: a lastModified of 500 against 200 gives -1. A null other gives 1.
	 */
	public int compareByLastModified(AppInfo other) {

		// Putting the other app's value on the left is what reverses the order. Because null gives
		// 1, this app sorts after a null entry.
		return other == null ? 1 : new Long(other.getLastModified())
				.compareTo(new Long(lastModified));
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setSystemApp(boolean systemApp) {
		this.systemApp = systemApp;
	}

	public boolean isSystemApp() {
		return systemApp;
	}

	public int getUid() {
		return uid;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setDataDir(String dataDir) {
		this.dataDir = dataDir;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public int compareTo(Object t) {
		return compareByLastModified((AppInfo) t);
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getDataDir() {
		return dataDir;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public String getMessage() {
		return message;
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
