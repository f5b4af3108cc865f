/*
 * Hands the string posted by a FileReadThread to the TextCallback on the Looper thread that
 * created this handler, along with the view and file captured at creation.
 */
package com.wellazo.toolbox.download.loader;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.io.File;

class TextLoadHandler extends Handler {
	final FileTextLoader loader;
	final TextCallback callback;
	final TextView view;
	final File file;

	TextLoadHandler(FileTextLoader loader, TextCallback callback,
			TextView view, File file) {
		this.loader = loader;
		this.callback = callback;
		this.view = view;
		this.file = file;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onTextLoaded(message.obj.toString(), view, file);
	}
}
