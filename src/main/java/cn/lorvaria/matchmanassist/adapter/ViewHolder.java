/*
 * Generic findViewById helper that casts to the caller's expected view type without a check.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.view.View;

public class ViewHolder {
	/**
	 * 在行视图中查找控件
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		return (T) view.findViewById(id);
	}
}
