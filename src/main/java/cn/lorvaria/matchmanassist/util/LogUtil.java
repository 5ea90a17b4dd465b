/*
 * Logs a throwable with its stack trace under one fixed tag; String.valueOf keeps a null message
 * from failing the call.
 */
package cn.lorvaria.matchmanassist.util;

import android.util.Log;

public class LogUtil {
	public static void error(Throwable e) {
		Log.e("matchmanassist", String.valueOf(e.getMessage()), e);
	}
}
