/*
 * Lists IMEI backup and restore actions, each labelled with an MD5 read through root from the IMEI
 * file or a backup file. onCreate warns when /sdcard is missing. It picks the /nvram IMEI path
 * when that yields an MD5, otherwise the /data path, builds the four items, and hands them with
 * that path to a click listener. The backup listeners call buildBackupItems again to refresh the
 * list after a copy.
 */
package com.wellazo.toolbox.system;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.wellazo.device.RootShell;
import com.wellazo.market.KeyValueList;
import com.wellazo.toolbox.R;

import app.cache.FileTextReader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class ImeiBakActivity extends Activity {

	public static final String TAG = ImeiBakActivity.class.getSimpleName();
	/**
	 * Package-visible so the secondary-card backup listener can test whether /mnt/sdcard2 exists
	 * before choosing where to write.
	 */
	final static File sdcard2Dir = new File("/mnt/sdcard2");
	private final static File sdcard2FallbackDir = new File("/sdcard/sdcard2");

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Item order is fixed and must match the click listener's positions: 0 and 1 back up to sdcard
	 * and sdcard2, 2 and 3 restore from them. Each restore item shows the backup's MD5 and
	 * modification time, or a hint text when no backup is found.
	 */
	KeyValueList buildBackupItems(boolean nvram) {
		String imeiPath = "/data/nvram/md/NVRAM/NVD_IMEI/MP0B_001";
		String imeiMd5 = null;
		if (nvram) {
			imeiPath = "/nvram/md/NVRAM/NVD_IMEI/MP0B_001";
			imeiMd5 = readMd5(imeiPath);
		} else {
			imeiMd5 = readMd5(imeiPath);
		}

		KeyValueList items = new KeyValueList()
				.add(getResources().getString(
						R.string.mtk_imei_backup_to_sdcard),
						"md5:" + (imeiMd5))
				.add(getResources().getString(
						R.string.mtk_imei_backup_to_sdcard2),
						"md5:" + (imeiMd5));

		// sdcard check
		File sdcardBakFile = new File("/mnt/sdcard/IMEI.bak");
		if (isSdcardMounted() && sdcardBakFile.exists()) {
			String bakMd5 = readMd5(sdcardBakFile.getAbsolutePath());
			items.add(getResources().getString(
					R.string.mtk_imei_restore_from_sdcard),
					"md5:" + (bakMd5) + "\r\nBakUpDate:"
							+ dateFormat.format(sdcardBakFile.lastModified()));

		} else {
			items.add(
					getResources().getString(
							R.string.mtk_imei_restore_from_sdcard),
					this.getResources().getString(
							R.string.alert_message_alert_need_imei_in_sdcard));
		}

		// sdcard2 check
		File sdcard2BakFile = new File("/mnt/sdcard2/IMEI.bak");
		File sdcard2BakFallback = new File("/sdcard/sdcard2/IMEI.bak");
		File readBakFile = sdcard2BakFile;
		// /mnt/sdcard2 is preferred; the /sdcard/sdcard2 file is read only when the first one is
		// missing, the same order the sdcard2 backup listener writes in.
		if (!sdcard2BakFile.exists()) {
			readBakFile = sdcard2BakFallback;
		}
		if (readBakFile.exists()) {
			String bakMd5 = readMd5(readBakFile.getAbsolutePath());
			items.add(getResources().getString(
					R.string.mtk_imei_restore_from_sdcard2), "md5:" + (bakMd5)
					+ "\r\nBakUpDate:"
					+ dateFormat.format(readBakFile.lastModified()));

		} else {
			items.add(
					getResources().getString(
							R.string.mtk_imei_restore_from_sdcard2),
					this.getResources().getString(
							R.string.alert_message_alert_need_imei_in_sdcard2));
		}

		return items;
	}

	/**
	 * Returns the first output line of a root cat of the file, passed through
	 * FileTextReader.extractMd5; it returns an empty string when the command yields nothing, so
	 * callers test the length rather than null.
	 */
	private String readMd5(String path) {
		Vector<CharSequence> result = RootShell.execRootCommand("cat " + path);
		String imeiMd5 = "";
		if (result != null && result.size() > 0) {
			String md5str = result.get(0).toString();
			imeiMd5 = FileTextReader.extractMd5(md5str);
		}
		return imeiMd5;
	}

	/**
	 * Both /sdcard and the given backup file must exist.
	 */
	boolean canRestoreFrom(File imeiBak) {
		return isSdcardMounted() && imeiBak.exists();
	}

	/**
	 * True when the /nvram IMEI file gives a non-empty result; this decides which of the two IMEI
	 * paths is used.
	 */
	final boolean hasImei() {
		String imeiPath = "/nvram/md/NVRAM/NVD_IMEI/MP0B_001";
		String md5 = readMd5(imeiPath);
		return md5.length() > 0;
	}

	/**
	 * The card counts as mounted whenever /sdcard exists at all.
	 */
	private boolean isSdcardMounted() {
		File f = new File("/sdcard/");
		return f.exists();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);

		// The warning does not stop setup: the list is still built, and only pressing OK on the
		// dialog finishes the activity.
		if (!isSdcardMounted()) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(
							getResources().getString(
									R.string.alert_message_alert_need_sdcard))
					.setPositiveButton(android.R.string.ok,
							new ImeiBakExitListener(this)).show();

		}
		// Prefer the NVRAM partition when it holds an IMEI
		String imeiPath = "/data/nvram/md/NVRAM/NVD_IMEI/MP0B_001";
		boolean nvram = hasImei();
		if (nvram) {
			imeiPath = "/nvram/md/NVRAM/NVD_IMEI/MP0B_001";
		}
		final String path = imeiPath;
		final MenuListAdapter adapter = new MenuListAdapter(this, null);
		// Passing hasImei() again makes the listed MD5 come from the same partition chosen for
		// path above.
		KeyValueList items = buildBackupItems(hasImei());
		adapter.setData(items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ImeiBakItemClickListener(this, path,
				adapter));

		this.setContentView(list);
	}

}
