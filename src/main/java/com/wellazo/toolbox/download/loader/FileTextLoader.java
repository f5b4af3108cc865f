/*
 * Starts one FileReadThread per call. load builds its Handler on the calling thread, so it must
 * run on a thread with a Looper, and the TextCallback later runs there.
 */
package com.wellazo.toolbox.download.loader;

import android.os.Handler;
import android.widget.TextView;

import java.io.File;

public class FileTextLoader {
	private static final String TAG = FileTextLoader.class.getSimpleName();

	public void load(final File file, final TextView view,
			final TextCallback callback) {
		final Handler handler = new TextLoadHandler(this, callback, view, file);
		new FileReadThread(this, file, handler).start();
	}

}
