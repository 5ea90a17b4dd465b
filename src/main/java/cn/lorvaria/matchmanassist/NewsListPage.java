/*
 * Shared list screen: onCreate binds the list and empty views, then calls init, which by default
 * loads the first article page from a query built from the intent. Subclasses override init,
 * query, onInput or show to change the request or content, and can turn on an input bar that
 * routes non-empty text into onInput.
 */
package cn.lorvaria.matchmanassist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.matchmanassist.adapter.NewsRaidersAdapter;
import cn.lorvaria.matchmanassist.data.NewsRaiders;
import cn.lorvaria.matchmanassist.util.NetAddress;
import cn.lorvaria.matchmanassist.util.ToastUtils;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

/**
 * 文章列表 (extra typeid 与 type 组成查询条件); 其他列表界面共用它的布局
 */
public class NewsListPage extends BaseActivity {
	/**
	 * Both are set in onCreate before init runs, so subclasses can use them from init onward.
	 */
	protected ListView listView;
	protected TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);
		listView = (ListView) findViewById(R.id.listview);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		init();
	}

	protected void init() {
		load(query());
	}

	protected String query() {
		// With type "typeid" and typeid 7 this gives "typeid=7"; a missing int extra gives 0, and
		// a missing type is concatenated as the text null.
		return getIntent().getStringExtra("type") + "=" + getIntent().getIntExtra("typeid", 0);
	}

	/**
	 * 加载第一页文章
	 */
	@SuppressWarnings("unchecked")
	protected void load(String query) {
		NetAddress.get(this, NetAddress.ARTICLE_LIST + query, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Index 1 of the parsed result holds the article list.
				show((List<NewsRaiders>) NetAddress.getNewsRaidersData(response)[1]);
			}
		});
	}

	/**
	 * 显示输入框与按钮; 点击时输入为空则提示 emptyTip, 否则交给 onInput
	 */
	protected void showInputBar(String buttonText, final String emptyTip) {
		findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
		final EditText input = (EditText) findViewById(R.id.et_key);
		Button button = (Button) findViewById(R.id.btn_go);
		button.setText(buttonText);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				// Text is trimmed first, so input of only spaces counts as empty.
				if (text.length() == 0) {
					ToastUtils.show(NewsListPage.this, emptyTip);
				} else {
					onInput(text);
				}
			}
		});
	}

	protected void onInput(String text) {
	}

	protected void show(List<NewsRaiders> list) {
		listView.setEmptyView(emptyView);
		listView.setAdapter(new NewsRaidersAdapter(this, list, listView, 1));
	}
}
