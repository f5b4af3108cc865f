/*
 * Performs text HTTP calls with Apache HttpClient: a GET, a JSON POST and a URL-encoded form POST,
 * plus a connectivity check. Each call builds a new client with 10-second connect and socket
 * timeouts and sends a request from the matching create method. It returns the body only for
 * status 200; other codes and exceptions, which are printed, give null. Each request carries an
 * Authorization header computed by FileTextReader.encode over platformName joined with the URL,
 * the JSON body, or nothing, plus the payload's toString as User-Agent when a payload is given.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.cache.FileTextReader;

import app.model.RequestPayload;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class TextHttpClient {
	public static final String TAG = TextHttpClient.class.getSimpleName();
	private static String platformName = "android";

	private static int CONNECT_TIMEOUT = 10000;
	private static int SOCKET_TIMEOUT = 10000;

	public static String getText(RequestPayload payload, String apiUrl) {
		String text = null;
		long beginTime = System.currentTimeMillis();
		Log.d(TAG, "request:" + apiUrl);
		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);

			HttpClient client = new DefaultHttpClient(httpParams);
			HttpResponse response = client.execute(createGet(payload, apiUrl));
			int code = response.getStatusLine().getStatusCode();// 取得状态码
			Log.d(TAG, String.valueOf(code));

			if (code == 200) {
				// UTF-8 is used to decode the body only when the response declares no charset of
				// its own.
				text = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			}
			// Shutdown frees this per-call client's connections; it is skipped when execute
			// throws.
			client.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The logged size is in whole kilobytes rounded down, because the int division happens
		// before Math.round; a 3000-character body logs 2.
		int length = 0;
		if (text != null)
			length = Math.round(text.length() / 1024);
		long endTime = System.currentTimeMillis();
		Log.d(TAG, "reponse:[" + length + "]:time:[" + (endTime - beginTime) + "] " + text);
		return text;
	}

	/**
	 * A null json is sent as an empty body, and that same string is what the Authorization value
	 * is derived from.
	 */
	public static String postText(String apiUrl, RequestPayload payload, String json) {
		String reponse = null;
		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);

			HttpClient client = new DefaultHttpClient(httpParams);
			HttpResponse response = client.execute(createPost(apiUrl, payload, json));
			int code = response.getStatusLine().getStatusCode();// 取得状态码
			Log.d(TAG, String.valueOf(code));

			if (code == 200) {
				reponse = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			}
			client.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return reponse;
	}

	/**
	 * The caller's charset serves three roles: the Accept-Charset header, the encoding of the form
	 * fields, and the fallback for decoding the response.
	 */
	public static String postForm(String apiUrl, String charset, RequestPayload payload,
			List<NameValuePair> data) {
		String reponse = null;
		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);

			HttpClient client = new DefaultHttpClient(httpParams);
			HttpResponse response = client.execute(createFormPost(apiUrl, charset, payload, data));
			int code = response.getStatusLine().getStatusCode();// 取得状态码
			Log.d(TAG, String.valueOf(code));

			if (code == 200) {
				reponse = EntityUtils.toString(response.getEntity(), charset);
			}
			client.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

	/**
	 * Returns true only when an active network exists and reports itself connected; any exception
	 * also gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		// 判断网络状况
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static HttpGet createGet(RequestPayload payload, String apiUrl) {
		HttpGet httpGet = new HttpGet(apiUrl);
		// The signature depends on the URL alone, so any change to its query parameters changes
		// the header.
		String sign = FileTextReader.encode(platformName + apiUrl);
		httpGet.addHeader("Authorization", sign);
		httpGet.addHeader("Accept-Charset", "utf-8");
		httpGet.addHeader("Content-Type", "application/json");
		httpGet.addHeader(HTTP.USER_AGENT, payload.toString());
		return httpGet;
	}

	private static HttpPost createPost(String apiUrl, RequestPayload payload, String json) {
		if (json == null)
			json = "";
		HttpPost post = new HttpPost(apiUrl);
		// Signing the body text keeps header and entity in step; a null or empty json signs
		// platformName alone.
		String sign = FileTextReader.encode(platformName + json);
		post.addHeader("Authorization", sign);
		post.addHeader("Accept-Charset", "utf-8");
		post.addHeader("Content-Type", "application/json");
		if (payload != null)
			post.addHeader(HTTP.USER_AGENT, payload.toString());
		try {
			post.setEntity(new StringEntity(json, HTTP.UTF_8));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		return post;
	}

	private static HttpPost createFormPost(String apiUrl, String charset,
			RequestPayload payload, List<NameValuePair> data) {
		HttpPost post = new HttpPost(apiUrl);
		// Form posts sign the constant platformName only, so the Authorization value is the same
		// for every form request.
		String sign = FileTextReader.encode(platformName);
		post.addHeader("Authorization", sign);
		post.addHeader("Accept-Charset", charset);
		if (payload != null)
			post.addHeader(HTTP.USER_AGENT, payload.toString());
		try {
			// If the charset is unsupported, the entity is left unset and the post goes out with
			// no body.
			post.setEntity(new UrlEncodedFormEntity(data, charset));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return post;
	}

}
