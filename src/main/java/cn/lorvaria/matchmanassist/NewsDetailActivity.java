/*
 * Article detail: it fetches the body by aid and renders it as HTML, and a button saves the
 * article. Favorites are one JSON array string under the key collect in the matchmanassist
 * preferences; getCollect parses it, collect appends to it, and CollectListPage reads the same
 * array.
 */
package cn.lorvaria.matchmanassist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.lorvaria.matchmanassist.util.NetAddress;
import cn.lorvaria.matchmanassist.util.ToastUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章详情 (extra aid 为 String 或 int, title, litpic), 可收藏
 */
public class NewsDetailActivity extends BaseActivity {
	private String aid, title, litpic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		Bundle extras = getIntent().getExtras();
		// Either form ends up as text; for example, int 42 becomes "42", matching the string aids
		// stored in favorites.
		aid = String.valueOf(extras.get("aid"));
		title = extras.getString("title");
		litpic = extras.getString("litpic");
		final TextView tvTitle = (TextView) findViewById(R.id.tv_detail_title);
		final TextView tvBody = (TextView) findViewById(R.id.tv_body);
		NetAddress.get(this, NetAddress.URL + "m=Article&a=show&aid=" + aid, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A response with an error key shows that message and leaves the title and body
				// views untouched.
				if (response.has("error")) {
					ToastUtils.show(NewsDetailActivity.this, response.optString("error"));
					return;
				}
				tvTitle.setText(response.optString("title"));
				tvBody.setText(Html.fromHtml(response.optString("body")));
			}
		});
		findViewById(R.id.btn_collect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collect();
			}
		});
	}

	/**
	 * 收藏的文章 [{aid,title,litpic}]
	 */
	public static JSONArray getCollect(SharedPreferences preferences) {
		try {
			// A missing key falls back to "[]", and unparsable text also yields an empty array, so
			// callers never get null.
			return new JSONArray(preferences.getString("collect", "[]"));
		} catch (Exception e) {
			return new JSONArray();
		}
	}

	private void collect() {
		SharedPreferences preferences = getSharedPreferences("matchmanassist", Context.MODE_PRIVATE);
		JSONArray collect = getCollect(preferences);
		for (int i = 0; i < collect.length(); i++) {
			// The duplicate check compares stored aid strings, so the same article is saved once.
			if (aid.equals(collect.optJSONObject(i).optString("aid"))) {
				ToastUtils.show(this, "已收藏过了");
				return;
			}
		}
		try {
			// put on the array runs only after the object is fully built, so on a JSONException
			// nothing is added or saved and no toast is shown.
			collect.put(new JSONObject().put("aid", aid).put("title", title).put("litpic", litpic));
		} catch (Exception e) {
			return;
		}
		// commit writes synchronously, so the array is stored before the success toast.
		preferences.edit().putString("collect", collect.toString()).commit();
		ToastUtils.show(this, "收藏成功");
	}
}
