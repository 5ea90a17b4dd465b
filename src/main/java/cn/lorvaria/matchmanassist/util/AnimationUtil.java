/*
 * Loads an animation resource by id and starts it on the given view.
 */
package cn.lorvaria.matchmanassist.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationUtil {
	/**
	 * 在 view 上播放动画资源 anim
	 */
	public static void loadanim2(View view, Context context, int anim) {
		view.startAnimation(AnimationUtils.loadAnimation(context, anim));
	}
}
