/*
 * Offers static debug, info and error log calls with an optional tag; none produce output, and the
 * untagged logDebug forwards with the package name as its tag.
 */
package com.calrinia.wtmbuylocalmarker.util;

/**
 * Logger whose output is switched off; all methods are no-ops.
 */
public class Logger {
	public static void logDebug(String message) {
		logDebug("com.calrinia.wtmbuylocalmarker", message);
	}
	
	public static void logDebug(String tag, String message){
	}

	public static void logInfo(String message) {
	}

	public static void logInfo(String tag, String message) {
	}

	public static void logError(String message) {
	}

	public static void logError(String tag, String message) {
	}
}
