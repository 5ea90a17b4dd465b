/*
 * ZhuDuiPage variant that always shows the PagerSlidingTabYXdapter tabs, whatever the flage extra
 * holds.
 */
package cn.lorvaria.matchmanassist;

import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.adapter.PagerSlidingTabYXdapter;

/**
 * 关卡单刷
 */
public class YingxionPage extends ZhuDuiPage {
	@Override
	protected FragmentPagerAdapter adapter() {
		return new PagerSlidingTabYXdapter(getSupportFragmentManager());
	}
}
