/*
 * Loads app-market data. Folders and per-folder app pages come from ApiClient as protobuf messages
 * and are kept as bytes in a FileCache. Keyword and recovery searches post to HTTP endpoints and
 * map a JSON envelope of message, statusNo and datas into AppItem or FileItem arrays.
 * queryApkMessages sends up to 300 installed-app records as a JSON array and maps the reply into
 * ApkInfo objects. Nearly every failure ends in null or an empty map, not an exception.
 */
package com.wellazo.market;

import android.content.Context;
import android.util.Log;

import market.api.ApiClient;
import market.proto.AppInfo;
import market.proto.AppList;
import market.proto.Folder;
import market.proto.FolderList;

import app.cache.FileCache;
import app.net.TextHttpClient;

import com.google.protobuf.InvalidProtocolBufferException;
import com.wellazo.api.RequestParams;
import com.wellazo.model.AppItem;
import com.wellazo.model.ApkInfo;
import com.wellazo.model.AppRecord;
import com.wellazo.model.FileItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public class MarketApi {
	private static String TAG = MarketApi.class.getSimpleName();

	/**
	 * Caches each folder page under its own key, for example folder 3 page 0 becomes
	 * "Fy-market-Cache-apks-3_0". On a miss it fetches and stores only a non-null result. On bytes
	 * that fail to parse it removes the entry and returns null, so the next call fetches again.
	 */
	private static AppList getCachedApk(Context context, int folder, int pageIndex) {
		ApiClient client = ApiClient.getInstance();
		String key = "Fy-market-Cache-apks-" + folder + "_" + pageIndex;
		// 1000L * 60 * 60 * 20 is 72,000,000 ms, that is twenty hours.
		FileCache cache = FileCache.getInstance(context, 1000L * 60 * 60 * 20);
		byte[] buffer = cache.getCache(key);

		AppList appList = null;
		if (buffer == null) {
			appList = client.fetchApps(folder, pageIndex);
			if (appList != null)
				cache.putCache(key, appList.toByteArray());
		} else {
			try {
				appList = AppList.parseFrom(buffer);
			} catch (InvalidProtocolBufferException e) {
				cache.removeCache(key);
				Log.e(TAG, e.getMessage());
			}
		}

		return appList;
	}

	/**
	 * Same miss, store and corrupt-entry handling as getCachedApk, but under a single key shared
	 * by all folders.
	 */
	private static FolderList getCachedFolders(Context context) {
		ApiClient client = ApiClient.getInstance();
		FileCache cache = FileCache.getInstance(context, 1000L * 60 * 60 * 20);
		String key = "Fy-market-Cache-folders";
		byte[] buffer = cache.getCache(key);

		FolderList folderList = null;
		if (buffer == null) {
			folderList = client.fetchFolders();
			if (folderList != null)
				cache.putCache(key, folderList.toByteArray());
		} else {
			try {
				folderList = FolderList.parseFrom(buffer);
			} catch (InvalidProtocolBufferException e) {
				cache.removeCache(key);
				Log.e(TAG, e.getMessage());
			}
		}

		return folderList;
	}

	/**
	 * Maps each folder name to that folder's items for one page. A null folder list gives an empty
	 * map. Folders whose page is null are left out, and a later folder with the same name replaces
	 * an earlier one.
	 */
	public static Map getAppsByFolder(Context context, int pageIndex) {
		Map<String, AppItem[]> apps = new HashMap<String, AppItem[]>();

		FolderList folderList = getCachedFolders(context);
		if (folderList == null)
			return apps;
		for (Folder folder : folderList.getFoldersList()) {
			AppList appList = getCachedApk(context, folder.getId(), pageIndex);
			if (appList == null)
				continue;

			Iterator<AppInfo> iterator = appList.getAppsList().iterator();
			// The array is sized from the app count, so the iterator fills every slot exactly
			// once.
			AppItem[] appItems = new AppItem[appList.getAppsCount()];
			for (int i = 0; iterator.hasNext(); i++) {
				AppInfo appInfo = iterator.next();

				AppItem item = new AppItem();
				item.setIconUrl(appInfo.getIconUrl());
				item.setName(appInfo.getName());
				item.setTitle(appInfo.getName());
				item.setMd5(appInfo.getMd5());
				item.setTypeNum(appInfo.getTypeNum());
				// Type name and category both come from the folder, not from the app record.
				item.setTypeName(folder.getName());
				item.setDownloadUrl(appInfo.getDownloadUrl());
				item.setCategory(folder.getName());
				item.setVersionName(appInfo.getVersionName());
				item.setSize(appInfo.getSize());

				appItems[i] = item;
			}

			apps.put(folder.getName(), appItems);
		}
		return apps;
	}

	/**
	 * Posts the form fields a, k, f and p, encoded as GBK. Every failure, including a malformed
	 * reply, is caught, so this returns null rather than throwing.
	 */
	public static AppItem[] searchApps(Context context, String keyword, int page) throws JSONException {
		AppItem[] appItems = null;
		Log.d(TAG, "search keyword:" + keyword);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("a", "getApkByKeyword"));
			nameValuePairs.add(new BasicNameValuePair("k", keyword));
			nameValuePairs.add(new BasicNameValuePair("f", "0"));
			nameValuePairs.add(new BasicNameValuePair("p", String.valueOf(page)));
			String response = TextHttpClient.postForm("http://www.market.example/m44_market-api.html", "GBK", new RequestParams(context), nameValuePairs);
			JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
			String message = json.getString("message");
			String statusNo = json.getString("statusNo");

			Log.d(TAG, "Response:message[" + message + "] StatusNo:" + statusNo);
			// Any status ending in 500 counts as failure, so "500" and "1500" both return null.
			if (statusNo.endsWith("500"))
				return null;
			JSONArray datas = json.getJSONArray("datas");
			appItems = new AppItem[datas.length()];
			for (int i = 0; i < datas.length(); i++) {
				JSONObject data = (JSONObject) datas.get(i);
				AppItem item = new AppItem();
				item.setIconUrl(data.getString("iconsrc"));
				item.setName(data.getString("name"));
				item.setTitle(data.getString("name"));
				item.setMd5(data.getString("md5"));
				item.setTypeNum(data.getInt("typeNum"));
				item.setTypeName(data.getString("typeName"));
				item.setDownloadUrl(data.getString("downurl"));
				item.setCategory(data.getString("typeName"));
				item.setVersionName(data.getString("versionName"));
				item.setSize(data.getInt("size"));
				appItems[i] = item;
			}
		} catch (Exception e) {
			e.printStackTrace();
			appItems = null;
		}
		return appItems;
	}

	/**
	 * Caches the raw reply per keyword for 1000L * 60 * 10 = 600,000 ms, ten minutes. A null reply
	 * is not cached and makes the parse below throw, which the catch turns into null.
	 */
	public static FileItem[] searchRecovery(Context context, String keyword) throws JSONException {
		FileItem[] items = null;
		Log.d(TAG, "search keyword:" + keyword);
		try {
			FileCache cache = FileCache.getInstance(context, 1000L * 60 * 10);
			String key = "recovery_cache_" + keyword;
			String response = null;
			byte[] buffer = cache.getCache(key);
			if (buffer == null) {
				response = TextHttpClient.postText("http://api.market.example/recovery", new RequestParams(context), keyword);
				if (response != null)
					cache.putCache(key, response.getBytes());
			} else
				response = new String(buffer);
			JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
			String message = json.getString("message");
			String statusNo = json.getString("statusNo");

			Log.d(TAG, "Response:message[" + message + "] StatusNo:" + statusNo);
			if (statusNo.endsWith("500"))
				return null;
			JSONArray datas = json.getJSONArray("datas");
			items = new FileItem[datas.length()];
			for (int i = 0; i < datas.length(); i++) {
				JSONObject data = (JSONObject) datas.get(i);
				FileItem item = new FileItem();
				item.setId(data.getInt("id"));
				item.setSize(data.getLong("size"));
				item.setTitle(data.getString("title"));
				item.setMessage(data.getString("message"));
				item.setUrl(data.getString("url"));
				item.setFileName(data.getString("fileName"));
				item.setModified(data.getLong("lastModified"));
				item.setMd5(data.getString("md5"));
				items[i] = item;
			}
		} catch (Exception e) {
			e.printStackTrace();
			items = null;
		}
		return items;
	}

	/** 自动检测安装的软件版本 */
	public static ApkInfo[] queryApkMessages(Context context, AppRecord[] records) throws JSONException {
		Log.d(TAG, "apkMessage Data request:" + records.length);
		ApkInfo[] apkInfos = null;
		// Caps the request size: with 450 records, only the first 300 become JSON objects.
		final int MAX_CHECK_CNT = 300;
		JSONStringer jsonStringer = new JSONStringer().array();
		for (int i = 0; i < Math.min(records.length, MAX_CHECK_CNT); i++) {
			AppRecord item = records[i];
			jsonStringer = jsonStringer.object().key("softName").value(item.getSoftName()).key("packages").value(item.getPackageName()).key("versionName").value(item.getVersionName()).key("versionNum").value(item.getVersionCode()).key("installLocal")
			        .value(item.getInstallLocation()).endObject();
		}
		jsonStringer.endArray();
		try {
			Log.d(TAG, jsonStringer.toString());
			String response = TextHttpClient.postText("http://api.market.example/soft", new RequestParams(context), jsonStringer.toString());
			JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
			String message = json.getString("message");
			String statusNo = json.getString("statusNo");
			JSONArray datas = json.getJSONArray("datas");
			// Sized by the records, not the reply, so slots after the last reply entry stay null,
			// and entry i follows reply order rather than records[i]. The package name on each
			// ApkInfo is what ties it to an app.
			apkInfos = new ApkInfo[records.length];
			for (int i = 0; i < datas.length(); i++) {
				JSONObject data = (JSONObject) datas.get(i);
				String packages = data.getString("packages");
				String apkMessage = data.getString("message");
				int versionNum = data.getInt("versionNum");
				int canRemove = data.getInt("canRemove");
				ApkInfo apkInfo = new ApkInfo();
				// The reply carries no name, so the soft name is left empty.
				apkInfo.setSoftName("");
				apkInfo.setCanRemove(canRemove);
				apkInfo.setMessage(apkMessage);
				apkInfo.setPackageName(packages);
				apkInfo.setVersion(versionNum);
				apkInfos[i] = apkInfo;
			}
		} catch (Exception e) {
			// Unlike the search methods, a failure here keeps whatever was filled before it. The
			// result is null only when the failure comes before the array is created.
			e.printStackTrace();
		}
		if (apkInfos != null && apkInfos.length > 0)
			Log.d(TAG, "apkMessage Data response:" + apkInfos.length);
		else
			Log.e(TAG, "apkMessage Data response error");
		return apkInfos;
	}
}
