/*
 * While the service lives, it keeps an image-only banner ad in a system overlay window, added in
 * onCreate and removed in onDestroy.
 */
package cn.lorvaria.matchmanassist.util;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.baidu.ops.appunion.sdk.banner.BannerType;

/**
 * 运行期间在悬浮窗中显示百度横幅广告
 */
public class BTGGservice extends Service {
	private WindowManager windowManager;
	private BaiduBanner banner;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		banner = new BaiduBanner(this);
		banner.setBannerType(BannerType.IMAGE_ONLY);
		// The overlay type depends on API level: TYPE_APPLICATION_OVERLAY from Android O and
		// TYPE_PHONE before, both needing the overlay permission. Not focusable, so key input
		// still reaches the app below.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		windowManager.addView(banner, params);
	}

	@Override
	public void onDestroy() {
		// Removes the same view that onCreate added.
		windowManager.removeView(banner);
		super.onDestroy();
	}
}
