/*
 * Sends a binary request body as a gzip-compressed POST over Apache HttpClient and returns the
 * gunzipped body of a 200 response. postBytes compresses with GzipUtil, builds the request through
 * createPost, reads the body, then decompresses it. Network failures and non-200 codes end in a
 * null result. A fresh client with 10-second connect and read timeouts is made per call.
 */
package app.net;

import android.util.Log;

import app.cache.GzipUtil;

import app.model.RequestPayload;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class GzipHttpClient {
	public static final String TAG = GzipHttpClient.class.getSimpleName();
	private static String appName = "sampleapp";
	private static int CONNECT_TIMEOUT = 10000;
	private static int SOCKET_TIMEOUT = 10000;
	private static String CHARSET = HTTP.ISO_8859_1;
	private static String HEADER_CONTENT_TYPE = "Content-Type";
	private static String CONTENT_TYPE_PROTOBUF = "application/protobuf";
	private static String HEADER_CONTENT_ENCODING = "Content-Encoding";
	private static String ENCODING_GZIP = "gzip";

	/**
	 * Returns null when request is null, when the status is not 200, or when the request fails or
	 * the body cannot be gunzipped.
	 */
	public static byte[] postBytes(String apiUrl, RequestPayload payload, byte[] request) {
		byte[] reponse = null;
		if (request != null) {
			byte[] compress = null;
			try {
				compress = GzipUtil.compress(request);
				Log.d(TAG, "Request:[" + request.length + "]: Compress:[" + compress.length
						+ "] ");
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			long beginTime = System.currentTimeMillis();
			try {
				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
				HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);

				HttpClient client = new DefaultHttpClient(httpParams);
				HttpResponse response = client.execute(createPost(apiUrl, payload, compress));
				int code = response.getStatusLine().getStatusCode();// 取得状态码
				Log.d(TAG, String.valueOf(code));

				if (code == 200) {
					reponse = EntityUtils.toByteArray(response.getEntity());
				}
				// Shutting down the connection manager releases this per-call client's
				// connections; it runs only when execute succeeded.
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

			long endTime = System.currentTimeMillis();

			try {
				// With no body read, decompress passes null through and the length log throws
				// NullPointerException, which is caught below, so null is returned; an empty body
				// comes back as an empty array.
				byte[] buff = GzipUtil.decompress(reponse);
				Log.d(TAG, "Reponse:[" + reponse.length + "]: unCompress:[" + buff.length
						+ "] Time:" + (endTime - beginTime));
				reponse = buff;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				// Undecodable data yields null rather than the raw compressed bytes.
				reponse = null;
			} catch (NullPointerException e) {
				Log.e(TAG, "java.lang.NullPointerException");
			}
		}
		return reponse;
	}

	private static HttpPost createPost(String apiUrl, RequestPayload payload, byte[] compress) {
		HttpPost post = new HttpPost(apiUrl);
		post.addHeader("Accept-Charset", CHARSET);
		post.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_PROTOBUF);
		// Content-Encoding gzip marks the entity as compressed for the server; the payload's
		// toString goes into User-Agent only when a payload is given.
		post.addHeader(HEADER_CONTENT_ENCODING, ENCODING_GZIP);

		if (payload != null)
			post.addHeader(HTTP.USER_AGENT, payload.toString());

		post.setEntity(new ByteArrayEntity(compress));

		return post;
	}

}
