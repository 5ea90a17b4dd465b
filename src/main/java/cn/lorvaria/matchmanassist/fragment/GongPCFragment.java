/*
 * Article list tab: onCreateView returns a bare ListView at once and fills it when the article
 * request answers. Subclasses change only query() for the request suffix and adapter() for the row
 * style.
 */
package cn.lorvaria.matchmanassist.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.lorvaria.matchmanassist.adapter.MyExperAdapter;
import cn.lorvaria.matchmanassist.data.NewsRaiders;
import cn.lorvaria.matchmanassist.util.NetAddress;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

/**
 * 文章列表分页 (参数 typeid 为查询条件); 其他文章分页只改变查询条件和适配器
 */
public class GongPCFragment extends Fragment {
	protected ListView listView;

	protected String query() {
		return getArguments().getString("typeid");
	}

	/**
	 * Row mode is 0 here; NewsListPageFragment switches to 1.
	 */
	protected BaseAdapter adapter(List<NewsRaiders> list) {
		return new MyExperAdapter(getActivity(), list, listView, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		NetAddress.get(getActivity(), NetAddress.ARTICLE_LIST + query(), new Response.Listener<JSONObject>() {
			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(JSONObject response) {
				// Skips the update if the fragment was detached before the response, since
				// adapter() needs getActivity().
				if (getActivity() != null) {
					listView.setAdapter(adapter((List<NewsRaiders>) NetAddress.getNewsRaidersData(response)[1]));
				}
			}
		});
		return listView;
	}
}
