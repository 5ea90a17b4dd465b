/*
 * Gift list tab: it requests the first 20 gifts for the int typeid argument, shows them with
 * MyGiftAdapter, and on tap tries to claim the gift for the stored uid. Without a stored uid it
 * opens LoginActivity instead; the claim result or server error appears as a toast.
 */
package cn.lorvaria.matchmanassist.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lorvaria.matchmanassist.adapter.MyGiftAdapter;
import cn.lorvaria.matchmanassist.data.GiftData;
import cn.lorvaria.matchmanassist.usemanager.LoginActivity;
import cn.lorvaria.matchmanassist.util.NetAddress;
import cn.lorvaria.matchmanassist.util.ToastUtils;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 礼包列表 (int 参数 typeid); 点击领取激活码, 未登录时先登录
 */
public class RecGiftFragment extends Fragment {
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		NetAddress.get(getActivity(), NetAddress.URL + "m=Gift&a=lists&page=1&pageSize=20&typeid=" + getArguments().getInt("typeid"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (getActivity() != null) {
							listView.setAdapter(new MyGiftAdapter(getActivity(), NetAddress.getGiftData(response), listView));
						}
					}
				});
		// Set before any data arrives; the tapped item is cast to GiftData, so the adapter's items
		// must be GiftData.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				getGift((GiftData) parent.getItemAtPosition(position));
			}
		});
		return listView;
	}

	private void getGift(GiftData gift) {
		final Context context = getActivity();
		int uid = context.getSharedPreferences("matchmanassist", Context.MODE_PRIVATE).getInt("uid", -1);
		// -1 is the default for no saved uid; LoginActivity writes uid on success, so a later tap
		// can claim.
		if (uid == -1) {
			startActivity(new Intent(context, LoginActivity.class));
			return;
		}
		NetAddress.get(context, NetAddress.URL + "m=Gift&a=get&id=" + gift.getId() + "&uid=" + uid, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// An error key takes precedence; otherwise the toast shows the cardno field.
				ToastUtils.show(context, response.has("error") ? response.optString("error") : "领取成功，激活码：" + response.optString("cardno"));
			}
		});
	}
}
