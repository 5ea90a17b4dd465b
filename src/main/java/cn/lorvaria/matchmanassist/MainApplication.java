/*
 * Process-wide holders: a Volley request queue created in onCreate before any activity runs, a
 * shared image cache, and splash ad slots that StartPage fills.
 */
package cn.lorvaria.matchmanassist;

import android.app.Application;

import cn.trinea.android.common.service.impl.ImageCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MainApplication extends Application {
	public static RequestQueue queue;
	public static final ImageCache IMAGE_CACHE = new ImageCache();
	/**
	 * 开机广告 Object[]{Integer status, AdverData}, 没有广告时为 null
	 */
	public static Object[] optionAd;
	public static Object[] optionAdtwo;

	@Override
	public void onCreate() {
		super.onCreate();
		queue = Volley.newRequestQueue(this);
	}
}
