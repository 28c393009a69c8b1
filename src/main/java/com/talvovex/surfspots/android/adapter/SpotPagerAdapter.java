/*
 * Feeds the spot screen's ViewPager: position i is the i-th fragment of the list, and the page
 * count is the list's size.
 */
package com.talvovex.surfspots.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the spot screen, one fragment each, in the order given.
 */
public class SpotPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> screens;

	public SpotPagerAdapter(FragmentManager fragmentManager, List<Fragment> screens) {
		super(fragmentManager);
		// The list is kept as given, not copied, so its order is the page order.
		this.screens = screens;
	}

	@Override
	public Fragment getItem(int position) {
		return screens.get(position);
	}

	@Override
	public int getCount() {
		return screens.size();
	}
}
