package com.wellazo.model;

/**
 * An installed app as sent to the market's soft query.
 */
public class AppRecord {
	private String softName;
	private String packageName;
	private String versionName;
	private int versionCode;
	private String path;

	public void setName(String softName) {
		this.softName = softName;
	}

	public String getSoftName() {
		return softName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public String getInstallLocation() {
		return path;
	}
}
