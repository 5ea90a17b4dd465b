/*
 * Supplies a two-tab pager in which each tab uses a different fragment class, RecGiftFragment for
 * the first and LatestGiftFragment for the second. Both get an int "typeid" argument. Each
 * fragment is built on the first request for its position and cached in a field, so later getItem
 * calls return the same instance with the same arguments.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.fragment.LatestGiftFragment;
import cn.lorvaria.matchmanassist.fragment.RecGiftFragment;

public class PagerSlidingTabGiftdapter extends FragmentPagerAdapter {

    private final String[] titles = {"热门推荐", "最新礼包"};
    private RecGiftFragment recommendFragment; // 热门推荐
    private LatestGiftFragment latestFragment; // 最新礼包

    public PagerSlidingTabGiftdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position past the two titles throws. The pager stays within getCount.
        return titles[position];
    }

    @Override
    public int getCount() {
        // The tab count follows titles, so titles and the getItem cases must change together.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
    	switch (position) {
			case 0:
				// 热门推荐
				if (recommendFragment == null) {
					recommendFragment = new RecGiftFragment();
					Bundle bundle = new Bundle();
					// The value is stored with putInt, so RecGiftFragment has to read it as an
					// int.
					bundle.putInt("typeid", 4277);  // 4277
					recommendFragment.setArguments(bundle);
				}
				return recommendFragment;
			case 1:
				// 最新礼包
				if (latestFragment == null) {
					latestFragment = new LatestGiftFragment();
					Bundle bundle = new Bundle();
					// This is also an int under the same key, read by a different fragment class.
					bundle.putInt("typeid", 4365);  // 4365
					latestFragment.setArguments(bundle);
				}
				return latestFragment;
    	}
		// Reached only for a position that has no case.
		return null;
    }
}
