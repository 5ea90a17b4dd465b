/*
 * Hooks onContentChanged, which runs after every setContentView, to fill the title bar and wire
 * its back button whenever the layout has one.
 */
package cn.lorvaria.matchmanassist;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

/**
 * 所有界面的基类: 有标题栏的界面显示标题 (extra "title", 否则为 manifest 中的 label), 返回键关闭
 */
public class BaseActivity extends FragmentActivity {

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		TextView title = (TextView) findViewById(R.id.tv_title);
		// Layouts without tv_title skip this block, so btn_back is only looked up when a title
		// view exists.
		if (title != null) {
			String text = getIntent().getStringExtra("title");
			title.setText(text != null ? text : getTitle());
			findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
