/*
 * Lists the app name and installed version name as two plain rows, overriding init so no article
 * request is made.
 */
package cn.lorvaria.matchmanassist;

import android.widget.ArrayAdapter;

/**
 * 关于我们: 应用名与版本
 */
public class AboutActivity extends NewsListPage {
	@Override
	protected void init() {
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new String[] { getString(R.string.app_name), "版本 " + version }));
	}
}
