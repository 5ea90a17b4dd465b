/*
 * A red text badge that takes its target's place in the parent: a new FrameLayout is inserted at
 * the target's index, holding the target and, above it, the badge. The badge starts hidden; show
 * applies the corner picked by position and then makes it visible.
 */
package cn.lorvaria.matchmanassist.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在目标控件上的小红点数字
 */
public class BadgeView extends TextView {
	/**
	 * Default 1 means top-right; odd values mean right and values below 2 mean top.
	 */
	private int position = 1;

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setTextSize(10);
		setPadding(6, 0, 6, 0);
		setBackgroundColor(Color.RED);
		setVisibility(GONE);
		// 用 FrameLayout 替换目标控件, 使徽标叠在其上
		ViewGroup parent = (ViewGroup) target.getParent();
		// The target must already sit in a parent ViewGroup, since its index and parent are needed
		// here.
		int index = parent.indexOfChild(target);
		parent.removeView(target);
		FrameLayout container = new FrameLayout(context);
		// The frame takes the target's old index and layout params, so the parent lays it out
		// exactly where the target was.
		parent.addView(container, index, target.getLayoutParams());
		// The target now fills the frame, whatever size it asked for before.
		container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Added last, so it is drawn on top of the target.
		container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 0 左上, 1 右上, 2 左下, 3 右下
	 */
	public void setBadgePosition(int position) {
		this.position = position;
	}

	public void setBadgeBackgroundColor(int color) {
		setBackgroundColor(color);
	}

	public void show() {
		((FrameLayout.LayoutParams) getLayoutParams()).gravity = (position % 2 == 1 ? Gravity.RIGHT : Gravity.LEFT)
				| (position < 2 ? Gravity.TOP : Gravity.BOTTOM);
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
