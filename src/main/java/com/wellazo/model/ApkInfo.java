package com.wellazo.model;

/**
 * The market's message about one installed package, as stored in LocalSoft.db.
 */
public class ApkInfo {
	private String softName;
	private int canRemove;
	private String message;
	private String packageName;
	private int version;
	private String md5;

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public void setCanRemove(int canRemove) {
		this.canRemove = canRemove;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getMd5() {
		return md5;
	}
}
