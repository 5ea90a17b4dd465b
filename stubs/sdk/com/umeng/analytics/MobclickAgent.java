// Plain stand-in for the Umeng analytics SDK (not the real SDK), made for this project.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String T = "MobclickAgent";
	/**
	 * Each call only writes a debug log, unlike Umeng, which records it for reporting.
	 */
	public static void onEvent(Context c, String id) { Log.d(T, "event " + id); }
	public static void onPageStart(String p) { Log.d(T, "pageStart " + p); }
	public static void onPageEnd(String p) { Log.d(T, "pageEnd " + p); }
	public static void onResume(Context c) { Log.d(T, "resume"); }
	public static void onPause(Context c) { Log.d(T, "pause"); }
}
