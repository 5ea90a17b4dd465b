// Plain stand-in for the Baidu AppUnion ad SDK (not the real SDK), made for this project.
package com.baidu.ops.appunion.sdk;

import android.content.Context;
import android.util.Log;

public class AppUnionSDK {
	private static final AppUnionSDK ONE = new AppUnionSDK();
	public static AppUnionSDK getInstance(Context c) { return ONE; }
	public void quitSdk() { Log.d("AppUnionSDK", "quit"); }
}
