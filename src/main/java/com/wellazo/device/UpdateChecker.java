package com.wellazo.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.net.TextHttpClient;
import com.wellazo.api.RequestParams;

import java.io.IOException;

public class UpdateChecker
{
	public static final String TAG = UpdateChecker.class.getSimpleName();

	/** Determines whether an Internet connection is present
	 * and if so whether the server reports an update version.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		boolean connectionPresent = true;

		/* Check for a network connection. */
		try
		{
			ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo active = connectivity.getActiveNetworkInfo();

			if(active != null && active.isConnected())
				connectionPresent = true;
			else
				connectionPresent = false;
		}
		catch(Exception e)
		{
			// Any failure to query connectivity counts as having no connection.
			e.printStackTrace();

			connectionPresent = false;
		}

		if(connectionPresent)
		{
			// The server is contacted only when a connected network was found.
			return isUpdateAvailable(context);
		}
		else
		{
			return false;
		}
	}

	public static boolean isUpdateAvailable(Context context) {
		int version = 1;
		try {
			version = getNetworkVersion(context);
		} catch (IOException | NumberFormatException e) {
			e.printStackTrace();
			version = 0;
		}
		// True for any positive number from the server. A null reply gives -1, and an IOException
		// or a reply that is not a number gives 0, so all yield false.
		return version > 0;
	}

	public static int getNetworkVersion(Context context) throws IOException {
		String url = "http://res.updates.example/update/m44-toolbox.apk" + ".version";
		String reply = TextHttpClient.getText(new RequestParams(context), url);
		Log.d(TAG, "NetWorkWorkStatus:" + reply);
		if (reply != null) {
			// Strips surrounding whitespace and inner spaces, e.g. " 4 2\n" becomes "42". A
			// non-numeric reply throws NumberFormatException.
			String version = reply.trim().replaceAll(" ", "");
			return Integer.parseInt(version);
		}
		return -1;
	}

	/**
	 * Same request and parsing as getNetworkVersion, without declaring IOException.
	 */
	public static int getServerVersion(Context context) {
		String url = "http://res.updates.example/update/m44-toolbox.apk" + ".version";
		String reply = TextHttpClient.getText(new RequestParams(context), url);
		Log.d(TAG, "ServrVersion:" + reply);
		if (reply != null) {
			String serverVersion = reply.trim().replaceAll(" ", "");
			return Integer.parseInt(serverVersion);
		}
		return -1;
	}
}
