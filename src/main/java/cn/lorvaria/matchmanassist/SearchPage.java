package cn.lorvaria.matchmanassist;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.lorvaria.matchmanassist.util.ToastUtils;

/**
 * 按关键字搜索文章
 */
public class SearchPage extends NewsListPage {

	@Override
	protected void init() {
		findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
		final EditText keyword = (EditText) findViewById(R.id.et_key);
		Button search = (Button) findViewById(R.id.btn_go);
		search.setText("搜索");
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String key = keyword.getText().toString().trim();
				if (key.length() == 0) {
					ToastUtils.show(SearchPage.this, "请输入关键字");
				} else {
					load(query() + "&keyword=" + Uri.encode(key));
				}
			}
		});
	}
}
