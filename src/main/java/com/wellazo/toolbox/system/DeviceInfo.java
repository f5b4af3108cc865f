package com.wellazo.toolbox.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.wellazo.device.DeviceInfoReader;

import app.storage.SystemInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sections of the system info screen, each a map of name to value read from the device.
 */
public class DeviceInfo {

	private static String megabytes(long bytes) {
		return bytes / (1024 * 1024) + "M";
	}

	/**
	 * Total and free space of the file system that holds dir, under the given name.
	 */
	private static void putSpace(Map<String, String> map, String name, File dir) {
		StatFs stat = new StatFs(dir.getPath());
		map.put(name + " total", megabytes(stat.getBlockCountLong() * stat.getBlockSizeLong()));
		map.put(name + " free", megabytes(stat.getAvailableBlocksLong() * stat.getBlockSizeLong()));
	}

	public static Map<String, String> getCpuInfo() {
		return SystemInfo.parse(DeviceInfoReader.readCpuInfo(), ":");
	}

	public static Map<String, String> getKernelInfo() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("Version", DeviceInfoReader.readVersion().trim());
		return map;
	}

	public static Map<String, String> getOsInfo() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("Android", Build.VERSION.RELEASE);
		map.put("API level", String.valueOf(Build.VERSION.SDK_INT));
		map.put("Build", Build.DISPLAY);
		map.put("Incremental", Build.VERSION.INCREMENTAL);
		return map;
	}

	public static Map<String, String> getDeviceModel(Context context) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("Brand", Build.BRAND);
		map.put("Model", Build.MODEL);
		map.put("Device", Build.DEVICE);
		map.put("Board", Build.BOARD);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		map.put("Operator", tm.getNetworkOperatorName());
		return map;
	}

	public static Map<String, String> getScreenInfo(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("Size", metrics.widthPixels + "x" + metrics.heightPixels);
		map.put("Density", String.valueOf(metrics.density));
		map.put("DPI", String.valueOf(metrics.densityDpi));
		return map;
	}

	/**
	 * The eMMC partition table, one entry per partition.
	 */
	public static Map<String, String> getMtdInfo() {
		return SystemInfo.parse(DeviceInfoReader.readEmmc(), ":");
	}

	/**
	 * Mount point to device, type and options.
	 */
	public static Map<String, String> getMountInfo() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String line : DeviceInfoReader.readMounts().split("\n")) {
			String[] fields = line.split(" ");
			if (fields.length > 3) {
				map.put(fields[1], fields[0] + " " + fields[2] + " " + fields[3]);
			}
		}
		return map;
	}

	public static Map<String, String> getRamInfo(Context context) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("Total", megabytes(memory.totalMem));
		map.put("Free", megabytes(memory.availMem));
		return map;
	}

	public static Map<String, String> getRomInfo() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		putSpace(map, "System", Environment.getRootDirectory());
		putSpace(map, "Data", Environment.getDataDirectory());
		return map;
	}

	public static Map<String, String> getSdCardInfo() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		String state = Environment.getExternalStorageState();
		map.put("State", state);
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			putSpace(map, "Card", Environment.getExternalStorageDirectory());
		}
		return map;
	}

	/**
	 * The build.prop keys that MTK ROMs add, empty on other phones.
	 */
	public static Map<String, String> getMtkBuildInfo() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> entry : getBuildProp().entrySet()) {
			if (entry.getKey().startsWith("ro.mediatek")) {
				map.put(entry.getKey(), entry.getValue());
			}
		}
		return map;
	}

	public static Map<String, String> getBuildProp() {
		return SystemInfo.getInfo();
	}
}
