/*
 * Article search: the input bar's text is URL-encoded and appended as keyword to the intent-based
 * query.
 */
package cn.lorvaria.matchmanassist;

import android.net.Uri;

/**
 * 按关键字搜索文章
 */
public class SearchPage extends NewsListPage {

	@Override
	protected void init() {
		showInputBar("搜索", "请输入关键字");
	}

	@Override
	protected void onInput(String keyword) {
		load(query() + "&keyword=" + Uri.encode(keyword));
	}
}
