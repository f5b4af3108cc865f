/*
 * Builds and sends a crash report when a thread dies with an uncaught exception. The report is one
 * JSON object holding the app version, every static field of Build as name=value lines, the
 * printed stack trace and the value of StatReporter.getRomFitter(), each under a key made from one
 * of the char arrays; a CrashUploader thread then posts it. The handler is a lazily created
 * singleton, and setContext must be called before a crash because getAppVersion reads the package
 * manager through that context. Without it the version is sent as an empty string.
 */
package com.wellazo.crash;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

import org.json.JSONObject;

import app.stat.StatReporter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = CrashHandler.class.getSimpleName();
	// Upload address and report keys are kept as char arrays
	private static char uploadUrl[] = { 'h', 't', 't', 'p', ':', '/', '/', 'a', 'p', 'i', '.', 'r', 'e', 'p', 'o', 'r', 't', 's', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e', '/', 'c', 'r', 'a', 's', 'h' };
	private static char versionKey[] = { 'v', 'e', 'r' };
	private static char sourceKey[] = { 'f', 'y' };
	private static char modelKey[] = { 'm', 'o', 'b', 'i', 'l', 'e' };
	private static char stackKey[] = { 'e', 'r', 'r', 'o', 'r' };
	private static CrashHandler instance;
	private Context context;

	private CrashHandler() {
	}

	/**
	 * Synchronized so that two threads asking at once on first use still share one instance.
	 */
	public static synchronized CrashHandler getInstance() {
		if (instance != null) {
			return instance;
		} else {
			instance = new CrashHandler();
			return instance;
		}
	}

	private String stackTraceToString(Throwable throwable) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter);
		// The printed trace includes any chained causes, so the report carries the whole cause
		// chain.
		throwable.printStackTrace(writer);
		writer.close();

		return stringWriter.toString();
	}

	private String getBuildInfo() {
		StringBuffer sb = new StringBuffer();
		try {
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				// get(null) works because Build's fields are static; a null field value throws
				// here, and the catch ends the loop, keeping only the lines already appended.
				sb.append(field.getName() + "=" + field.get(null).toString());
				sb.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	private String getAppVersion() {
		String version = "";
		try {
			// With no context set, this throws, and the catch leaves the version as the empty
			// string.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * No previous default handler is called and the process is not ended here; ending it is left
	 * to CrashUploader, which only starts if every put succeeds.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String ver = getAppVersion();
		String mobile = getBuildInfo();
		String error = stackTraceToString(ex);
		String source = StatReporter.getRomFitter();
		JSONObject params = new JSONObject();
		try {
			params.put(new String(versionKey), ver);
			params.put(new String(sourceKey), source);
			params.put(new String(modelKey), mobile);
			params.put(new String(stackKey), error);
			CrashUploader uploader = new CrashUploader(new String(uploadUrl), params.toString());
			uploader.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
