/*
 * Supplies a two-tab pager that mixes fragment types: GongYXFragment for the first tab and
 * NewsListPageFragment for the second. Their arguments differ in both key and type: the first gets
 * a String under "arcenumid", and the second gets an int under "typeid". Each fragment is built on
 * the first request for its position and cached in a field.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.fragment.GongYXFragment;
import cn.lorvaria.matchmanassist.fragment.NewsListPageFragment;

public class PagerSlidingTabYXTwodapter extends FragmentPagerAdapter {

    private final String[] titles = {"图鉴", "搭配"};
    private GongYXFragment atlasFragment; // 图鉴
    private NewsListPageFragment matchFragment; // 搭配

    public PagerSlidingTabYXTwodapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the two titles throw. The pager stays within getCount.
        return titles[position];
    }

    @Override
    public int getCount() {
        // The tab count follows titles, so the two must change together with getItem.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
    	switch (position) {
			case 0:
				// 图鉴
				if (atlasFragment == null) {
					atlasFragment = new GongYXFragment();
					Bundle bundle = new Bundle();
					// Here the key is "arcenumid" and the value is a String holding a "typeid="
					// pair, so GongYXFragment must read that key with getString.
					bundle.putString("arcenumid", "typeid=31586"); // 31586
					atlasFragment.setArguments(bundle);
				}
				return atlasFragment;
			case 1:
				// 搭配
				if (matchFragment == null) {
					matchFragment = new NewsListPageFragment();
					Bundle bundle = new Bundle();
					// This tab uses an int under "typeid", the same form as
					// PagerSlidingTabChallengedapter.
					bundle.putInt("typeid", 32150); // 32150
					matchFragment.setArguments(bundle);
				}
				return matchFragment;
    	}
		// Reached only for a position that has no case.
		return null;
    }
}
