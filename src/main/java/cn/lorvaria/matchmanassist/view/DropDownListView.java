/*
 * A plain ListView subclass adding no behaviour, only the constructor used when it is inflated
 * from layout XML.
 */
package cn.lorvaria.matchmanassist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 首页新闻列表
 */
public class DropDownListView extends ListView {
	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
