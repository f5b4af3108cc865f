package com.wellazo.toolbox.download.model;

/**
 * Holds a download's name, storage path, icon path and size. All are set once by the constructor.
 */
public class DownloadItem {

	/** @Fields apkIcon : 文件图标路径 */
	private String apkIcon;

	/** @Fields apkName : 文件名 */
	private String apkName;

	/** @Fields apkSize : 文件大小 */
	private long apkSize;

	/** @Fields fileName : 文件存放路径 */
	private String fileName;

	public DownloadItem(String apkName, String fileName, String apkIcon,
			long apkSize) {
		this.apkIcon = apkIcon;
		this.apkName = apkName;
		this.fileName = fileName;
		this.apkSize = apkSize;
	}

}
