/*
 * Supplies nine GongPCFragment tabs, one for each entry in titles. Every tab follows the same
 * pattern: on the first request for its position a fragment is created, given a String "typeid"
 * argument holding a "typeid=" pair, and stored in that position's field. Later getItem calls
 * return the stored instance. Tab order, title order, field number and case number all line up by
 * position.
 */
package cn.lorvaria.matchmanassist.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.matchmanassist.fragment.GongPCFragment;

public class PagerSlidingTabYXdapter extends FragmentPagerAdapter {

    /**
     * The order here fixes each tab's position. Position n shows titles[n] and is served by case n
     * and tabFragment n, so reordering titles without reordering the cases would mismatch labels
     * and content.
     */
    private final String[] titles = {"薇恩", "亚索", "瑞文", "猴子", "剑圣", "劫", "小丑", "流浪", "寒冰"};
    /**
     * One cache field per tab, numbered by position. Each stays null until its tab is first
     * requested.
     */
    private GongPCFragment tabFragment0;
    private GongPCFragment tabFragment1;
    private GongPCFragment tabFragment2;
    private GongPCFragment tabFragment3;
    private GongPCFragment tabFragment4;
    private GongPCFragment tabFragment5;
    private GongPCFragment tabFragment6;
    private GongPCFragment tabFragment7;
    private GongPCFragment tabFragment8;

    public PagerSlidingTabYXdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // Nine titles give nine tabs, matching cases 0 through 8 in getItem.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
    	// Each case differs only in its field and its typeid string. A new tab needs a title, a
    	// field and a case at the matching position.
    	switch (position) {
			case 0:
				// 1.薇恩
				if (tabFragment0 == null) {
					tabFragment0 = new GongPCFragment();
					Bundle bundle = new Bundle();
					// The value is stored as a String containing the full pair, so GongPCFragment
					// reads it with getString under "typeid".
					bundle.putString("typeid", "typeid=31706"); // 31706
					tabFragment0.setArguments(bundle);
				}
				return tabFragment0;
			case 1:
				// 亚索
				if (tabFragment1 == null) {
					tabFragment1 = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31708"); // 31708
					tabFragment1.setArguments(bundle);
				}
				return tabFragment1;
			case 2:
				// 瑞文
				if (tabFragment2 == null) {
					tabFragment2 = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31182"); // 31182
					tabFragment2.setArguments(bundle);
				}
				return tabFragment2;
			case 3:
				// 猴子
				if (tabFragment3 == null) {
					tabFragment3 = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31180"); // 31180
					tabFragment3.setArguments(bundle);
				}
				return tabFragment3;
			case 4:
				// 剑圣
				if (tabFragment4 == null) {
					tabFragment4 = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31184"); // 31184
					tabFragment4.setArguments(bundle);
				}
				return tabFragment4;
			case 5:
				// 劫
				if (tabFragment5 == null) {
					tabFragment5 = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31186"); // 31186
					tabFragment5.setArguments(bundle);
				}
				return tabFragment5;
			case 6:
				// 小丑
				if (tabFragment6 == null) {
					tabFragment6 = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31188"); // 31188
					tabFragment6.setArguments(bundle);
				}
				return tabFragment6;
			case 7:
				// 流浪
				if (tabFragment7 == null) {
					tabFragment7 = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31192"); // 31192
					tabFragment7.setArguments(bundle);
				}
				return tabFragment7;
			case 8:
				// 寒冰
				if (tabFragment8 == null) {
					tabFragment8 = new GongPCFragment();
					Bundle bundle = new Bundle();
					bundle.putString("typeid", "typeid=31194"); // 31194
					tabFragment8.setArguments(bundle);
				}
				return tabFragment8;
    	}
		// Reached only for a position outside 0 to 8, which getCount keeps the pager from
		// requesting.
		return null;
    }
}
