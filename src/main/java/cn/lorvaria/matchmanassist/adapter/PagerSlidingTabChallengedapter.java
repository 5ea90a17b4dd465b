/*
 * Supplies two GongzhuFragment pages for a tabbed pager, with tab titles taken from the titles
 * array. Each page gets an int "typeid" argument that decides its content. A fragment is created
 * on the first request for its position and kept in a field, so later getItem calls for that
 * position return the same instance.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.fragment.GongzhuFragment;

public class PagerSlidingTabChallengedapter extends FragmentPagerAdapter {

    private final String[] titles = {"装备图鉴", "其他图鉴"};
    private GongzhuFragment equipFragment; // 装备图鉴
    private GongzhuFragment otherFragment; // 其他图鉴

    public PagerSlidingTabChallengedapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 1 would throw ArrayIndexOutOfBoundsException. The pager asks only
        // within getCount.
        return titles[position];
    }

    @Override
    public int getCount() {
        // The tab count comes from titles, so a new tab needs both a title and a matching case in
        // getItem.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
    	switch (position) {
			case 0:
				// 装备图鉴
				if (equipFragment == null) {
					equipFragment = new GongzhuFragment();
					Bundle bundle = new Bundle();
					// The value is stored as an int, so the fragment must read it with getInt
					// under the same key.
					bundle.putInt("typeid", 31072);  // 装备图鉴
					equipFragment.setArguments(bundle);
				}
				return equipFragment;
			case 1:
				// 其他图鉴
				if (otherFragment == null) {
					otherFragment = new GongzhuFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("typeid", 31074);  // 31074 其他图鉴
					otherFragment.setArguments(bundle);
				}
				return otherFragment;
    	}
		// Reached only for a position without a case, which getCount keeps the pager from
		// requesting.
		return null;
    }
}
