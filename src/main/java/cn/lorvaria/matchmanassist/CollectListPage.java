package cn.lorvaria.matchmanassist;

import android.content.Context;

import cn.lorvaria.matchmanassist.data.NewsRaiders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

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
			JSONObject o = collect.optJSONObject(i);
			NewsRaiders news = new NewsRaiders();
			news.setAid(o.optString("aid"));
			news.setTitle(o.optString("title"));
			news.setLitpic(o.optString("litpic", null));
			list.add(news);
		}
		emptyView.setText("暂无收藏");
		show(list);
	}

	@Override
	protected void init() {
	}
}
