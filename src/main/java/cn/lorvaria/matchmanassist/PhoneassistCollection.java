/*
 * Lists recommended apps by name and starts DownloadServices for the tapped entry when a
 * connection is available; otherwise it shows a toast. The list is fetched in init, which replaces
 * the article request.
 */
package cn.lorvaria.matchmanassist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.lorvaria.matchmanassist.data.AdverData;
import cn.lorvaria.matchmanassist.util.DownloadServices;
import cn.lorvaria.matchmanassist.util.NetAddress;
import cn.lorvaria.matchmanassist.util.NetTool;
import cn.lorvaria.matchmanassist.util.ToastUtils;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 智能推荐: 推荐应用列表, 点击下载
 */
public class PhoneassistCollection extends NewsListPage {
	@Override
	protected void init() {
		NetAddress.get(this, NetAddress.URL + "m=Adver&a=lists", new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Final so the click listener maps a row position straight to the same AdverData;
				// names are added in the same order.
				final List<AdverData> apps = NetAddress.getAdverList(response);
				List<String> names = new ArrayList<String>();
				for (AdverData app : apps) {
					names.add(app.getName());
				}
				listView.setAdapter(new ArrayAdapter<String>(PhoneassistCollection.this, android.R.layout.simple_list_item_1, names));
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if (NetTool.isConnecting(PhoneassistCollection.this)) {
							Intent intent = new Intent(PhoneassistCollection.this, DownloadServices.class);
							// AdverData is Serializable, which lets it travel as the addata extra
							// that DownloadServices reads back.
							intent.putExtra("addata", apps.get(position));
							startService(intent);
						} else {
							ToastUtils.show(PhoneassistCollection.this, "无法下载,请检查网络是否正常!");
						}
					}
				});
			}
		});
	}
}
