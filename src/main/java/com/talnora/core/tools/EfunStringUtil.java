package com.talnora.core.tools;

/**
 * String helpers.
 */
public class EfunStringUtil {

	/** Ensures a base URL ends with "/" so paths can be appended; null or "" gives "". */
	public static String checkUrl(String url) {
		if (isEmpty(url)) {
			return "";
		}
		url = url.trim();
		return url.endsWith("/") ? url : url + "/";
	}

	/** True for null or "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}
}
