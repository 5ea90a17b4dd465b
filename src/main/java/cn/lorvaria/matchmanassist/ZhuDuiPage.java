/*
 * Tab screen: onCreate inflates the tab layout and gives the view pager whatever adapter()
 * returns, so subclasses only override adapter() to fix their tab set.
 */
package cn.lorvaria.matchmanassist;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.lorvaria.matchmanassist.adapter.PagerSlidingTabPCdapter;
import cn.lorvaria.matchmanassist.adapter.PagerSlidingTabSYZldapter;
import cn.lorvaria.matchmanassist.adapter.PagerSlidingTabYXTwodapter;

/**
 * 分页界面 (extra flage 选择分页): 4 资料, 5 组队副本, 其他为新手/进阶攻略; 子类只选择自己的分页
 */
public class ZhuDuiPage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_page);
		((ViewPager) findViewById(R.id.viewpager)).setAdapter(adapter());
	}

	protected FragmentPagerAdapter adapter() {
		// A missing extra defaults to 0 and takes the default branch; for example, flage 4 picks
		// PagerSlidingTabYXTwodapter.
		switch (getIntent().getIntExtra("flage", 0)) {
		case 4:
			return new PagerSlidingTabYXTwodapter(getSupportFragmentManager());
		case 5:
			return new PagerSlidingTabSYZldapter(getSupportFragmentManager());
		default:
			return new PagerSlidingTabPCdapter(getSupportFragmentManager());
		}
	}
}
