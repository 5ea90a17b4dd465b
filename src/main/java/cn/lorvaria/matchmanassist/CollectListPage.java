/*
 * Shows saved favorites from shared preferences as an article list, rebuilt in onResume so entries
 * added on the detail screen appear on return.
 */
package cn.lorvaria.matchmanassist;

import android.content.Context;

import cn.lorvaria.matchmanassist.data.NewsRaiders;
import cn.lorvaria.matchmanassist.util.NetAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 我的收藏
 */
public class CollectListPage extends NewsListPage {

	@Override
	protected void onResume() {
		super.onResume();
		List<NewsRaiders> list = new ArrayList<NewsRaiders>();
		JSONArray collect = NewsDetailActivity.getCollect(getSharedPreferences("matchmanassist", Context.MODE_PRIVATE));
		for (int i = 0; i < collect.length(); i++) {
			list.add(NetAddress.toNews(collect.optJSONObject(i), new NewsRaiders()));
		}
		emptyView.setText("暂无收藏");
		show(list);
	}

	/**
	 * The empty override stops the base class from requesting articles by intent extras.
	 */
	@Override
	protected void init() {
	}
}
