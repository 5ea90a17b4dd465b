/*
 * Supplies two GongPCFragment tabs whose titles come from the titles array. Each fragment is given
 * a String "typeid" argument that holds a "typeid=" pair. A fragment is created on the first
 * request for its position and kept in a field, so the pager gets the same instance and arguments
 * for that position on every later call.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.fragment.GongPCFragment;

public class PagerSlidingTabSYZldapter extends FragmentPagerAdapter {

    private final String[] titles = {"双人副本", "三人副本"};
    private GongPCFragment doubleFragment; // 双人副本
    private GongPCFragment tripleFragment; // 三人副本

    public PagerSlidingTabSYZldapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the two titles throws. The pager asks only within getCount.
        return titles[position];
    }

    @Override
    public int getCount() {
        // The tab count is taken from titles, so titles and the getItem cases must stay in step.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
    	switch (position) {
			case 0:
				// 双人副本
				if (doubleFragment == null) {
					doubleFragment = new GongPCFragment();
					Bundle bundle = new Bundle();
					// The value is a String containing the whole pair, so GongPCFragment reads it
					// with getString, as in PagerSlidingTabYXdapter.
					bundle.putString("typeid", "typeid=31176"); // 31176
					doubleFragment.setArguments(bundle);
				}
				return doubleFragment;
			case 1:
				// 三人副本
				if (tripleFragment == null) {
					tripleFragment = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31178"); // 31178
					tripleFragment.setArguments(bundle);
				}
				return tripleFragment;
    	}
		// Reached only for a position without a case.
		return null;
    }
}
