/*
 * Receives the text computed for a file, "" after a read error, with the view and file the request
 * named.
 */
package com.wellazo.toolbox.download.loader;

import android.widget.TextView;

import java.io.File;

public interface TextCallback {
	public void onTextLoaded(String text, TextView textView, File file);
}
