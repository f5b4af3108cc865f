/*
 * Computes FileTextReader.computeMd5 for one file on its own thread and posts the result to a
 * Handler as the obj of a message with what 0. An IOException is printed and leaves the text as
 * "", so the handler still receives a message.
 */
package com.wellazo.toolbox.download.loader;

import android.os.Handler;
import android.os.Message;

import app.cache.FileTextReader;

import java.io.File;
import java.io.IOException;

class FileReadThread extends Thread {
	final FileTextLoader loader;
	final File file;
	final Handler handler;

	FileReadThread(FileTextLoader loader, File file, Handler handler) {
		this.loader = loader;
		this.file = file;
		this.handler = handler;
	}

	public void run() {
		String text = "";
		try {
			text = FileTextReader.computeMd5(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Message message = handler.obtainMessage(0, text);
		handler.sendMessage(message);
	}
}
