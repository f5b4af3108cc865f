/*
 * Loads the native m44jni library when the class is first used and exposes its one native string
 * function through a public static wrapper.
 */
package com.wellazo.jni;

public final class M44Jni {

	private static final String TAG = M44Jni.class.getSimpleName();

	static {
		System.loadLibrary("m44jni");
	}

	public static String getTopInfo() {
		return getTopString();
	}

	private static native String getTopString();
}
