/*
 * Talks to the market service by posting a protobuf request through GzipHttpClient and parsing the
 * reply bytes as a folder list or an app list. Both fetch methods share post, which turns the
 * action name into the request and the URL. A missing reply and an unparsable reply both come back
 * as null.
 */
package market.api;

import android.os.Build;
import android.util.Log;

import app.net.GzipHttpClient;
import app.request.ApiRequest;

import com.google.protobuf.InvalidProtocolBufferException;

import market.proto.AppList;
import market.proto.AppListRequest;
import market.proto.FolderList;

/**
 * Client of the market service: folders and the apps of a folder, as gzip'd protobuf. Each call
 * returns null when the service gives no readable reply.
 */
public class ApiClient {
	private static final String TAG = ApiClient.class.getSimpleName();
	private static final String API_URL = "http://api.market.example/";
	private static ApiClient instance;

	/**
	 * Creates the client on the first call and returns that same object afterwards.
	 */
	public static ApiClient getInstance() {
		if (instance == null)
			instance = new ApiClient();
		return instance;
	}

	/**
	 * The action names both the endpoint appended to API_URL and the request's action. The build
	 * display string goes along as the version, and the protobuf body is sent as bytes.
	 */
	private byte[] post(String action, AppListRequest body) {
		ApiRequest request = new ApiRequest();
		request.setAction(action);
		request.setVersion(Build.DISPLAY);
		return GzipHttpClient.postBytes(API_URL + action, request, body.toByteArray());
	}

	public FolderList fetchFolders() {
		// The folder list takes no parameters, so an empty default request is sent.
		byte[] reply = post("folders", AppListRequest.getDefaultInstance());
		try {
			// A null reply returns null without parsing; a parse error is logged and also gives
			// null.
			return reply == null ? null : FolderList.parseFrom(reply);
		} catch (InvalidProtocolBufferException e) {
			Log.e(TAG, e.getMessage());
			return null;
		}
	}

	public AppList fetchApps(int folder, int page) {
		// For example, fetchApps(3, 2) posts to the "apps" action with folder id 3 and page 2.
		byte[] reply = post("apps", AppListRequest.newBuilder().setFolderId(folder).setPage(page).build());
		try {
			return reply == null ? null : AppList.parseFrom(reply);
		} catch (InvalidProtocolBufferException e) {
			Log.e(TAG, e.getMessage());
			return null;
		}
	}
}
