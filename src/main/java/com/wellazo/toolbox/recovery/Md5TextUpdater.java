/*
 * Callback that writes a finished MD5 result into its row's text view as "MD5:" followed by the
 * text. The file argument is not used.
 */
package com.wellazo.toolbox.recovery;

import android.widget.TextView;

import com.wellazo.toolbox.download.loader.TextCallback;

import java.io.File;

class Md5TextUpdater implements TextCallback {
    final UpdatePackageItem item;

    Md5TextUpdater(UpdatePackageItem item) {
        this.item = item;
    }

    @Override
    public void onTextLoaded(String text, TextView view, File file) {
        view.setText("MD5:" + text);
    }
}
