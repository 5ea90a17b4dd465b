/*
 * Lists the gifts returned for the stored uid, reusing the list layout and replacing the article
 * request in init.
 */
package cn.lorvaria.matchmanassist;

import android.content.Context;

import cn.lorvaria.matchmanassist.adapter.MyGiftAdapter;
import cn.lorvaria.matchmanassist.util.NetAddress;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 我的礼包: 当前用户领取的激活码
 */
public class MyGiftActivity extends NewsListPage {
	@Override
	protected void init() {
		// Without a login the uid is -1, and it is still sent in the query.
		int uid = getSharedPreferences("matchmanassist", Context.MODE_PRIVATE).getInt("uid", -1);
		NetAddress.get(this, NetAddress.URL + "m=Gift&a=my&uid=" + uid, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				emptyView.setText("暂无礼包");
				listView.setEmptyView(emptyView);
				listView.setAdapter(new MyGiftAdapter(MyGiftActivity.this, NetAddress.getGiftData(response), listView));
			}
		});
	}
}
