/*
 * Same typeid query as GongzhuFragment, but rows are drawn by NewsRaidersAdapter in mode 1, as
 * NewsListPage uses.
 */
package cn.lorvaria.matchmanassist.fragment;

import android.widget.BaseAdapter;

import cn.lorvaria.matchmanassist.adapter.NewsRaidersAdapter;
import cn.lorvaria.matchmanassist.data.NewsRaiders;

import java.util.List;

/**
 * 文章列表分页 (int 参数 typeid), 显示完整标题与日期
 */
public class NewsListPageFragment extends GongzhuFragment {
	@Override
	protected BaseAdapter adapter(List<NewsRaiders> list) {
		return new NewsRaidersAdapter(getActivity(), list, listView, 1);
	}
}
