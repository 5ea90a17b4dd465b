/*
 * Back-key handler that needs two presses within 2000 ms to finish the activity; the first press
 * only records the time and shows a toast.
 */
package cn.lorvaria.matchmanassist;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

import cn.lorvaria.matchmanassist.util.ToastUtils;

/**
 * 两秒内连按两次返回键退出
 */
public class DoubleClickExitHelper {
	private final Activity activity;
	/**
	 * At -2000, even an uptime of 0 gives 0 - (-2000) = 2000, which is not below 2000, so the
	 * first press never exits.
	 */
	private long lastBack = -2000;

	public DoubleClickExitHelper(Activity activity) {
		this.activity = activity;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long now = SystemClock.uptimeMillis();
		if (now - lastBack < 2000) {
			activity.finish();
		} else {
			lastBack = now;
			ToastUtils.show(activity, "再按一次退出程序");
		}
		return true;
	}
}
