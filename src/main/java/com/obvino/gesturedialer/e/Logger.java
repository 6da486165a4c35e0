/*
 * Writes info messages to the Android log only when currentLevel is above LEVEL_INFO, that is 4 or
 * 5; with the default of 0 nothing is written.
 */
package com.obvino.gesturedialer.e;

import android.util.Log;

public final class Logger {

	public static int currentLevel = 0;
	
	public static int LEVEL_VERBOSE = 5;
	public static int LEVEL_DEBUG = 4;
	public static int LEVEL_INFO = 3;
	public static int LEVEL_WARNING = 2;
	public static int LEVEL_ERROR = 1;
	
	public static void logInfo(String tag, String msg) {
		if (currentLevel > LEVEL_INFO) {
			Log.i(tag, msg);
		}
	}
	
}
