package com.wellazo.device;

/**
 * Static helper for turning possibly null objects into text.
 */
public class Strings {

	/**
	 * @param obj
	 *            为空则返回空串
	 * @return the object's string form, or an empty string for null
	 */
	public static String toStringOrEmpty(Object obj) {
		return obj != null ? obj.toString() : "";
	}
}
