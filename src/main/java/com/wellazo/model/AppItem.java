package com.wellazo.model;

/**
 * One market app, as MarketApi reads it from the server.
 */
public class AppItem {
	private String iconUrl;
	private String name;
	private String title;
	private String md5;
	private int typeNum;
	private String typeName;
	private String downloadUrl;
	private String category;
	private String version;
	private int size;
	private String description;

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setTypeNum(int typeNum) {
		this.typeNum = typeNum;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setVersionName(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return size;
	}

	public String getDescription() {
		return description;
	}
}
