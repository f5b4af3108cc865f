/*
 * Gathers installed applications from PackageManager, filters them by a case-insensitive search
 * key and serves them in sorted pages. loadPage builds AppInfo entries, slices one page and
 * attaches messages read from LocalSoftStore; countApps applies the same match rule to give a
 * total. cacheAppInfo sends the /system/app entries of a page to MarketApi and saves the returned
 * records in that store, where later loadPage calls read them. getAppType classifies an entry by
 * APK path for display, and openAppDetails opens the system settings page for a package.
 */
package com.wellazo.toolbox.localsoft;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.wellazo.device.UpdateChecker;
import com.wellazo.market.MarketApi;
import com.wellazo.model.AppRecord;
import com.wellazo.model.ApkInfo;
import com.wellazo.toolbox.R;
import com.wellazo.toolbox.localsoft.database.LocalSoftStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class AppUtils {

	public static final String TAG = AppUtils.class.getSimpleName();

	/**
	 * Path prefixes are tested first: /system/app gives 1, /data/app 2, /mnt/asec 4. Only a null
	 * path or one matching none of these gives 3 for a non-system app and -1 for a system one.
	 */
	public static int getAppType(AppInfo appInfo) {
		int appType = -1;
		if (appInfo.getPath() != null
				&& appInfo.getPath().startsWith("/system/app")) {
			appType = 1;
		} else if (appInfo.getPath() != null
				&& appInfo.getPath().startsWith("/data/app")) {
			appType = 2;
		} else if (appInfo.getPath() != null
				&& appInfo.getPath().startsWith("/mnt/asec")) {
			appType = 4;
		} else if (!appInfo.isSystemApp()) {
			appType = 3;
		}
		return appType;
	}

	/** 加载本地应用 */
	public static List loadPage(Context context, String searchKey,
			int pageSize, int page) {
		LocalSoftStore dbStore = new LocalSoftStore(context);
		PackageManager pm = context.getPackageManager();
		// Every installed application is read on each call; paging happens only after filtering
		// and sorting.
		List<ApplicationInfo> appInfos = pm.getInstalledApplications(0);

		List appInfosList = new LinkedList();

		long st = System.currentTimeMillis();
		AppInfo app;
		for (ApplicationInfo appInfo : appInfos) {
			app = new AppInfo();
			String title = "";

			if (appInfo != null) {
				// 应用程序的图标
				Drawable icon = appInfo.loadIcon(pm);

				// 应用程序的名称
				title = appInfo.loadLabel(pm).toString();
				
				// 应用程序apk包的全路径名
				String path = appInfo.sourceDir;

				// 应用程序数据文件目录
				String dataDir = appInfo.dataDir;

				// 返回应用程序的Uid
				int uid = appInfo.uid;

				File file = new File(appInfo.sourceDir);
				// The adapter formats the APK's last-modified time as a date; a missing file gives 0.
				app.setLastModified(file.lastModified());
				app.setUid(uid);
				app.setIcon(icon);
				app.setName(title);

				app.setPath(path);
				// The adapter shows the data directory after "DATE:".
				app.setDataDir(dataDir);
				app.setSystemApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
			} else {
				app.setSystemApp(false);
			}

			// 没有搜索关键字 或者 符合搜索关键字 的
			boolean skip = (searchKey == null)
					|| (title.toLowerCase().indexOf(searchKey.toLowerCase()) > -1)
					|| (appInfo.packageName.toLowerCase().indexOf(searchKey
							.toLowerCase()) > -1);

			// skip is true when the app should be kept: there is no key, or the key occurs in the
			// label or the package name, ignoring case. An empty key matches everything, since
			// indexOf("") is 0.
			if (!skip) {
				continue;
			}
			int versionCode = 0;
			String versionName = "";
			PackageInfo packageInfo;
			// A package that is not found here leaves version code 0 and an empty version name.
			try {
				packageInfo = context.getPackageManager().getPackageInfo(
						appInfo.packageName, 0);
				versionCode = packageInfo.versionCode;
				versionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			app.setPackageName(appInfo.packageName);
			app.setVersionName(versionName);
			app.setVersionCode(versionCode);
			if (app.getPackageName() != null) {
				appInfosList.add(app);
			}
		}

		long st1 = System.currentTimeMillis();

		// Sorting uses AppInfo's own ordering and runs before slicing, so each page is a range of
		// the sorted list.
		Collections.sort(appInfosList);

		// Both bounds are clamped to the list size: 45 apps with pageSize 20 and page 2 give start
		// 40 and end 45, five items, and a page past the end gives an empty list.
		int start = Math.min(appInfosList.size(), page * pageSize);
		int end = Math.min(appInfosList.size(), (page + 1) * pageSize);

		List reqList = new ArrayList();

		// Package names of the whole sorted list, not just this page, go to the store in one
		// query.
		String[] packageNames = new String[appInfosList.size()];
		for (int i = 0; i < appInfosList.size(); i++) {
			AppInfo info = (AppInfo) appInfosList.get(i);
			packageNames[i] = info.getPackageName();
		}
		long st2 = System.currentTimeMillis();
		ApkInfo[] apkInfos = dbStore.loadApks(packageNames);
		long st3 = System.currentTimeMillis();

		for (int i = start; i < end; i++) {
			AppInfo info = (AppInfo) appInfosList.get(i);
			// The record for item i is read at index i, the position its package name held in
			// packageNames; a null record gives the placeholder message.
			ApkInfo appRecord = apkInfos[i];
			if (appRecord != null) {
				info.setMessage(appRecord.getMessage());

			} else {
				info.setMessage(context.getString(R.string.msg_message_null));
			}
			reqList.add(info);
		}
		Log.d(TAG, "LOAD1:" + (st1 - st));
		Log.d(TAG, "LOAD2:" + (st2 - st1));
		Log.d(TAG, "LOAD3:" + (st3 - st2));

		return reqList;
	}

	/**
	 * 使用系统接口 弹出手机中自带的应用程序管理界面
	 */
	public static void openAppDetails(Context c, String pkgName) {
		Intent intent = new Intent();
		final int apiLevel = Build.VERSION.SDK_INT;
		// From API 9 the public application-details settings action is used with a package: URI.
		// Below that, the settings app's details activity is started directly, with a different
		// extra key on API 8.
		if (apiLevel >= 9) { // 2.3（ApiLevel 9）以上，使用SDK提供的接口
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			Uri uri = Uri.fromParts("package", pkgName, null);
			intent.setData(uri);
		} else { // 2.3以下，使用非公开的接口（查看InstalledAppDetails源码）
			// 2.2和2.1中，InstalledAppDetails使用的APP_PKG_NAME不同。
			final String appPkgName = (apiLevel == 8 ? "pkg"
					: "com.android.settings.ApplicationPkgName");
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			intent.putExtra(appPkgName, pkgName);
		}
		c.startActivity(intent);
	}

	public static void cacheAppInfo(Context context, List appInfos) {
		LocalSoftStore store = new LocalSoftStore(context);
		// Nothing is queried or saved for a null or empty list.
		if (appInfos == null || appInfos.size() == 0) {
			return;
		}
		List<AppRecord> requestApps = new LinkedList<AppRecord>();
		for (int i = 0; i < appInfos.size(); i++) {
			AppInfo appInfo = (AppInfo) appInfos.get(i);
			AppRecord record = new AppRecord();
			record.setName(appInfo.getName());
			record.setPackageName(appInfo.getPackageName());
			record.setVersionName(appInfo.getVersionName());
			record.setVersionCode(appInfo.getVersionCode());
			record.setPath(appInfo.getPath());
			requestApps.add(record);
		}

		List<AppRecord> systemApps = new LinkedList<AppRecord>();
		// Only records whose path starts with /system/app are sent to the market query.
		for (AppRecord record : requestApps) {
			if (isSystemApp(record.getPath())) {
				systemApps.add(record);
			}
		}
		AppRecord[] requestApps2 = new AppRecord[systemApps.size()];
		systemApps.toArray(requestApps2);

		ApkInfo[] apkInfos;
		long st1 = System.currentTimeMillis();
		// Without a network, or when parsing fails and apkInfos becomes null, nothing is written
		// to the store.
		if (UpdateChecker.isNetworkAvailable(context)) {
			try {
				apkInfos = MarketApi.queryApkMessages(context, requestApps2);
			} catch (JSONException e) {
				apkInfos = null;
				e.printStackTrace();
			}
			long st2 = System.currentTimeMillis();

			if (apkInfos != null) {
				store.saveApks(apkInfos);
				long st3 = System.currentTimeMillis();

				Log.d(TAG, "Num:" + requestApps2.length + "NETWork:"
						+ (st2 - st1) + "DB:" + (st3 - st2));
			}
		} else {
			Log.d(TAG, "NetWork excepion");
		}
	}

	public static boolean isSystemApp(String path) {
		return path != null && path.startsWith("/system/app");
	}

	/** 统计本地应用数量 */
	public static int countApps(Context context, String searchKey) {
		// Counts with the same match rule as loadPage; a null key counts every installed
		// application.
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> appInfos = pm.getInstalledApplications(0);

		int total = 0;
		for (ApplicationInfo appInfo : appInfos) {
			String title = "";

			if (appInfo != null) {
				title = appInfo.loadLabel(pm).toString();
			}
			// 没有搜索关键字 或者 符合搜索关键字 的
			boolean skip = (searchKey == null)
					|| (title.toLowerCase().indexOf(searchKey.toLowerCase()) > -1)
					|| (appInfo.packageName.toLowerCase().indexOf(searchKey
							.toLowerCase()) > -1);

			if (!skip) {
				continue;
			}
			total++;

		}

		return total;
	}
}
