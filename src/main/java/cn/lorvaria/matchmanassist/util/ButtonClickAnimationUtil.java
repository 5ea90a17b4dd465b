/*
 * Plays a quick press-scale animation on a view and calls back after it finishes.
 */
package cn.lorvaria.matchmanassist.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ButtonClickAnimationUtil {

	public interface ClickAnimation {
		void onClick(View v);
	}

	/**
	 * 按下缩放动画, 结束后回调 onClick
	 */
	public static void animateClickView(final View v, final ClickAnimation animation) {
		ScaleAnimation scale = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, v.getWidth() / 2f, v.getHeight() / 2f);
		scale.setDuration(100);
		// One reverse repeat shrinks the view to 90% in 100 ms and grows it back in another 100
		// ms, hence the 200 ms delay before the callback.
		scale.setRepeatCount(1);
		scale.setRepeatMode(Animation.REVERSE);
		v.startAnimation(scale);
		v.postDelayed(new Runnable() {
			@Override
			public void run() {
				animation.onClick(v);
			}
		}, 200);
	}
}
