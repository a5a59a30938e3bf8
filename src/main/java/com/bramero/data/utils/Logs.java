/*
 * Writes error and info messages to the Android log under one fixed tag, each message prefixed
 * with its level and followed by the method that encloses obj's class and a dashed separator line.
 */
package com.bramero.data.utils;

import android.util.Log;

public class Logs {
	private static final String TAG = "RATP_LOGS";
	
	public static void e(Object obj, String message){
		e(obj, message, null);
	}
	
	public static void e(Object obj, String message, Throwable throwable){
		// getEnclosingMethod is non-null only when obj belongs to a local or anonymous class
		// declared inside a method, so callers pass new Object(){} to record their method; any
		// other object yields "from null". A null obj throws NullPointerException.
		String messageLog = "[ERR] " + message + "\nfrom " + obj.getClass().getEnclosingMethod() + "\n--------------------------------------------------------------------------";
		if(throwable != null){
			Log.e(TAG, messageLog, throwable);
		} else {
			Log.e(TAG, messageLog);
		}
	}
	
	public static void i(Object obj, String message){
		i(obj, message, null);
	}
	
	public static void i(Object obj, String message, Throwable throwable){
		// Same layout as the error form, with an [INF] prefix and logged at info level.
		String messageLog = "[INF] " + message + "\nfrom " + obj.getClass().getEnclosingMethod() + "\n--------------------------------------------------------------------------";
		if(throwable != null){
			Log.i(TAG, messageLog, throwable);
		} else {
			Log.i(TAG, messageLog);
		}
	}
}
