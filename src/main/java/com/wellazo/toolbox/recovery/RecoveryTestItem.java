/*
 * List entry that offers a test of the recovery's update mechanism. Its row button opens the
 * two-step dialog of UpdateTestClickListener, and writeUpdatePackage builds the zip that the test
 * installs. The zip holds the bundled update-binary and an updater-script that prints two test
 * lines, then one line per system property.
 */
package com.wellazo.toolbox.recovery;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellazo.toolbox.R;
import com.wellazo.toolbox.adapter.MenuEntry;

import app.storage.SystemInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RecoveryTestItem implements MenuEntry {
	/**
	 * Output is buffered in 1 KB chunks. The entries use the META-INF/com/google/android paths for
	 * update-binary and updater-script.
	 */
	void writeUpdatePackage(Context context,File destFile) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(destFile), 1024));
		ZipEntry entry = new ZipEntry("META-INF/com/google/android/update-binary");
		zip.putNextEntry(entry);
		InputStream scriptFile = context.getResources().openRawResource(
				R.raw.update_binary);
		byte[] readData = new byte[1024];
		int readLength;
		// Copies the raw resource in reads of up to 1024 bytes until read returns -1 at the end of
		// the stream.
		while ((readLength = scriptFile.read(readData)) > 0) {
			zip.write(readData, 0, readLength);
		}
		scriptFile.close();
		// putNextEntry closes the binary entry before the script entry starts.
		zip.putNextEntry(new ZipEntry("META-INF/com/google/android/updater-script"));
		// write script;
		zip.write("ui_print(\"Update ROM Test Script...\");\n".getBytes());
		zip.write("ui_print(\"This only for Test....\");\n".getBytes());
		
		Map<String, String> sysInfo = SystemInfo.getInfo();
		StringBuilder info = new StringBuilder();
		Set<Entry<String, String>> infoSet = sysInfo.entrySet();
		 // Each property becomes a line such as ui_print("key=value"); with the key and value
		 // inserted as they are.
		 for (Entry<String, String> sysProperty : infoSet) {
			info.append("ui_print(\"").append(sysProperty.getKey()).append("=")
					.append(sysProperty.getValue()).append("\");\n");
		}
		// String.getBytes encodes with the platform default charset.
		zip.write(info.toString().getBytes());
		zip.closeEntry();
		// Closing the zip writes its central directory; the archive cannot be read without it.
		zip.close();
	}
	void showToast(Context context,String message){
		Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
		toast.show();
	}
	@Override
	public int getLayoutResId() {
		return R.layout.item_updatepackage_test;
	}

	@Override
	public View getView(LayoutInflater inflater, final Context context,
			View convertView) {
		LinearLayout row = (LinearLayout) inflater.inflate(
				getLayoutResId(), null);
		TextView testUpdate = (TextView) row
				.findViewById(R.id.update_package_test);
		testUpdate.setText(context.getResources().getString(
				R.string.label_update_package_big_button));
		testUpdate.setOnClickListener(new UpdateTestClickListener(
				this, context));
		return row;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

}
