/*
 * Tab screen that reuses ZhuDuiPage's layout but always supplies the gift tab adapter, ignoring
 * the flage extra.
 */
package cn.lorvaria.matchmanassist;

import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.adapter.PagerSlidingTabGiftdapter;

/**
 * 礼包
 */
public class NewGiftPage extends ZhuDuiPage {
	@Override
	protected FragmentPagerAdapter adapter() {
		return new PagerSlidingTabGiftdapter(getSupportFragmentManager());
	}
}
