/*
 * Checked signal, thrown by DownloadManager's constructor, that /sdcard/ does not exist.
 */
package com.wellazo.toolbox.download;

public class StorageUnavailableException extends Exception {

}
