/*
 * Splash screen: it shows the app name and requests the splash ad once, storing it in
 * MainApplication.optionAd on success. On both success and error it opens MainPage after a
 * one-second delay.
 */
package cn.lorvaria.matchmanassist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import cn.lorvaria.matchmanassist.util.NetAddress;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 启动页: 获取开机广告后进入首页
 */
public class StartPage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView splash = new TextView(this);
		splash.setText(R.string.app_name);
		splash.setGravity(Gravity.CENTER);
		setContentView(splash);
		// Relies on MainApplication.onCreate having created the queue, which happens before any
		// activity starts.
		MainApplication.queue.add(new JsonObjectRequest(Request.Method.GET, NetAddress.URL + "m=Adver&a=show", null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						MainApplication.optionAd = NetAddress.getAdverData(response);
						openMain();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						openMain();
					}
				}));
	}

	private void openMain() {
		// The Handler binds to the main thread, where Volley delivers callbacks, so the Runnable
		// runs there; finish removes the splash from the back stack.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(StartPage.this, MainPage.class));
				finish();
			}
		}, 1000);
	}
}
