/*
 * Reports whether the device has an active network that is connected right now; having no active
 * network at all counts as offline.
 */
package cn.lorvaria.matchmanassist.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTool {
	/**
	 * 是否有可用网络
	 */
	public static boolean isConnecting(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
