/*
 * Holds the request URLs, sends JSON GET requests through the shared Volley queue, and turns JSON
 * replies into data objects. Each list parser reads the top-level "data" array and maps every
 * element with a converter: toNews fills any NewsRaiders subtype and toAdver builds an AdverData.
 * A reply without a "data" array gives an empty list rather than an error. A failed request in get
 * only shows a toast, and the caller's listener is never called for it.
 */
package cn.lorvaria.matchmanassist.util;

import android.content.Context;

import cn.lorvaria.matchmanassist.MainApplication;
import cn.lorvaria.matchmanassist.data.AdverData;
import cn.lorvaria.matchmanassist.data.BannerData;
import cn.lorvaria.matchmanassist.data.GiftData;
import cn.lorvaria.matchmanassist.data.NewsRaiders;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口地址与数据解析
 */
public class NetAddress {
	public static final String URL = "http://zhushouapi.assistsite.example/index.php?";
	/**
	 * 文章列表第一页, 后接查询条件
	 */
	public static final String ARTICLE_LIST = URL + "m=Article&a=lists&page=1&pageSize=20&";

	/**
	 * GET 请求, 失败时提示网络错误
	 */
	public static void get(final Context context, String url, Response.Listener<JSONObject> listener) {
		// The request goes onto MainApplication.queue; Volley delivers the listener and error
		// callbacks on the main thread, which the toast needs.
		MainApplication.queue.add(new JsonObjectRequest(Request.Method.GET, url, null, listener, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.show(context, "网络连接失败，请检查网络是否正常");
			}
		}));
	}

	public static List<BannerData> getBannerData(JSONObject json) {
		List<BannerData> list = new ArrayList<BannerData>();
		JSONArray data = json.optJSONArray("data");
		// The null check sits in the loop condition, so a missing or non-array "data" ends the
		// loop at once and returns the empty list.
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(toNews(data.optJSONObject(i), new BannerData()));
		}
		return list;
	}

	/**
	 * @return Object[]{Boolean next, List<NewsRaiders>}
	 */
	public static Object[] getNewsRaidersData(JSONObject json) {
		List<NewsRaiders> list = new ArrayList<NewsRaiders>();
		JSONArray data = json.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(toNews(data.optJSONObject(i), new NewsRaiders()));
		}
		// optBoolean gives false when "next" is missing; callers cast element 0 to Boolean and
		// element 1 to the list.
		return new Object[] { json.optBoolean("next"), list };
	}

	/**
	 * Generic so one field mapping fills both BannerData and NewsRaiders and hands back the same
	 * object for list.add. Missing text fields become empty strings, except litpic, which becomes
	 * null so a missing picture stays distinguishable from an empty one.
	 */
	public static <T extends NewsRaiders> T toNews(JSONObject o, T news) {
		news.setAid(o.optString("aid"));
		news.setTitle(o.optString("title"));
		news.setShortTitle(o.optString("shorttitle"));
		news.setLitpic(o.optString("litpic", null));
		news.setPubdate(o.optString("pubdate"));
		news.setDesc(o.optString("description"));
		return news;
	}

	/**
	 * @return Object[]{Integer status, AdverData}, 没有广告时为 null
	 */
	public static Object[] getAdverData(JSONObject o) {
		// The presence of "status" alone decides whether an ad exists, and the ad fields are read
		// from the same top-level object, not a nested one; a non-numeric status reads as 0.
		return o.has("status") ? new Object[] { o.optInt("status"), toAdver(o) } : null;
	}

	public static List<AdverData> getAdverList(JSONObject json) {
		List<AdverData> list = new ArrayList<AdverData>();
		JSONArray data = json.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(toAdver(data.optJSONObject(i)));
		}
		return list;
	}

	private static AdverData toAdver(JSONObject o) {
		// A missing aid becomes 0 and missing text fields become empty strings.
		return new AdverData(o.optInt("aid"), o.optString("name"), o.optString("litpic"), o.optString("url"));
	}

	public static List<GiftData> getGiftData(JSONObject json) {
		List<GiftData> list = new ArrayList<GiftData>();
		JSONArray data = json.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			// Each field falls back to an empty string when absent.
			list.add(new GiftData(o.optString("id"), o.optString("title"), o.optString("cardno")));
		}
		return list;
	}
}
