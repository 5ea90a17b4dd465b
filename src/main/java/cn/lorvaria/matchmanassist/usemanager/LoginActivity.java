/*
 * Login form: it checks that both fields are filled and sends them URL-encoded in a login request.
 * On success it stores uid and username in the matchmanassist preferences, broadcasts the login
 * locally and closes. Other screens read that uid, and -1 there means not logged in.
 */
package cn.lorvaria.matchmanassist.usemanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import cn.lorvaria.matchmanassist.BaseActivity;
import cn.lorvaria.matchmanassist.R;
import cn.lorvaria.matchmanassist.util.NetAddress;
import cn.lorvaria.matchmanassist.util.ToastUtils;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 登录: 成功后保存 uid 与 userName, 并发送本地广播 cn.lorvaria.LOGIN
 */
public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		final EditText username = (EditText) findViewById(R.id.et_username);
		final EditText password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is trimmed but the password is kept as typed, so spaces in a password
				// count.
				String name = username.getText().toString().trim();
				String pwd = password.getText().toString();
				if (name.length() == 0 || pwd.length() == 0) {
					ToastUtils.show(LoginActivity.this, "请输入用户名和密码");
					return;
				}
				NetAddress.get(LoginActivity.this, NetAddress.URL + "m=User&a=login&username=" + Uri.encode(name) + "&password=" + Uri.encode(pwd),
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								if (response.has("error")) {
									ToastUtils.show(LoginActivity.this, response.optString("error"));
									return;
								}
								// The server's username field is stored under userName; commit
								// finishes before the broadcast, so receivers can read the new
								// values.
								getSharedPreferences("matchmanassist", Context.MODE_PRIVATE).edit().putInt("uid", response.optInt("uid"))
										.putString("userName", response.optString("username")).commit();
								// The local broadcast stays within the app process.
								LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent("cn.lorvaria.LOGIN"));
								ToastUtils.show(LoginActivity.this, "登录成功");
								finish();
							}
						});
			}
		});
	}
}
