/*
 * Fetches version data from the given URL and, when its versionCode is higher than the installed
 * one, offers a dialog whose confirm button starts DownloadServices with the download URL packed
 * in an AdverData. The shared instance is created lazily and keeps no state, so every call just
 * queues a new request. showMsg decides whether the up-to-date and failure outcomes are shown; a
 * newer version is always offered.
 */
package cn.lorvaria.matchmanassist.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.lorvaria.matchmanassist.MainApplication;
import cn.lorvaria.matchmanassist.data.AdverData;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 版本更新检查
 */
public class UpdateManager {
	private static UpdateManager updateManager;

	public static UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	/**
	 * @param showMsg 为 true 时提示已是最新版本或检查失败
	 */
	public void checkAppUpdate(final Context context, final boolean showMsg, String url) {
		MainApplication.queue.add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(final JSONObject response) {
				// If the installed version can't be read, current stays 0, so any positive
				// versionCode in the reply opens the dialog.
				int current = 0;
				try {
					current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				} catch (Exception e) {
					LogUtil.error(e);
				}
				// A missing versionCode reads as 0 and so never counts as newer.
				if (response.optInt("versionCode") > current) {
					new AlertDialog.Builder(context).setTitle("发现新版本 " + response.optString("versionName"))
							.setMessage(response.optString("updateLog"))
							.setPositiveButton("更新", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(context, DownloadServices.class);
									// The update reuses AdverData: aid 0, a title built from
									// versionName, no picture and downloadUrl as its url, passed
									// under the "addata" extra.
									intent.putExtra("addata", new AdverData(0, "新版本 " + response.optString("versionName"), null, response.optString("downloadUrl")));
									context.startService(intent);
								}
							}).setNegativeButton("以后再说", null).show();
				} else if (showMsg) {
					ToastUtils.show(context, "已是最新版本");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (showMsg) {
					ToastUtils.show(context, "检查更新失败，请检查网络是否正常");
				}
			}
		}));
	}
}
