/*
 * Supplies two GongSYFragment tabs whose titles come from the titles array. Each fragment gets a
 * String argument under "typeid", and that string holds a whole key=value pair rather than a bare
 * number. A fragment is created lazily on the first request for its position and cached in a
 * field, so repeated getItem calls return the same instance.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.fragment.GongSYFragment;

public class PagerSlidingTabPCdapter extends FragmentPagerAdapter {

    private final String[] titles = {"新手攻略", "进阶攻略"};
    private GongSYFragment newbieFragment; // 新手攻略
    private GongSYFragment advancedFragment; // 进阶攻略

    public PagerSlidingTabPCdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the array throw. The pager keeps within getCount.
        return titles[position];
    }

    @Override
    public int getCount() {
        // The tab count comes from titles, so adding a tab means extending both titles and
        // getItem.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
    	switch (position) {
			case 0:
				// 新手攻略
				if (newbieFragment == null) {
					newbieFragment = new GongSYFragment();
					Bundle bundle = new Bundle();
					// Unlike the int typeid used by other pagers, this is a String under the key
					// "typeid", so GongSYFragment must read it with getString.
					bundle.putString("typeid", "arcenumid=4999"); // 4999
					newbieFragment.setArguments(bundle);
				}
				return newbieFragment;
			case 1:
				// 进阶攻略
				if (advancedFragment == null) {
					advancedFragment = new GongSYFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "arcenumid=5179"); // 5179
					advancedFragment.setArguments(bundle);
				}
				return advancedFragment;
    	}
		// Reached only for a position that no case covers.
		return null;
    }
}
