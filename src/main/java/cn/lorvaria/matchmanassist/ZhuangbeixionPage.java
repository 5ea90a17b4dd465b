/*
 * ZhuDuiPage variant that always uses PagerSlidingTabChallengedapter, ignoring the flage extra.
 */
package cn.lorvaria.matchmanassist;

import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.adapter.PagerSlidingTabChallengedapter;

/**
 * 装备
 */
public class ZhuangbeixionPage extends ZhuDuiPage {
	@Override
	protected FragmentPagerAdapter adapter() {
		return new PagerSlidingTabChallengedapter(getSupportFragmentManager());
	}
}
