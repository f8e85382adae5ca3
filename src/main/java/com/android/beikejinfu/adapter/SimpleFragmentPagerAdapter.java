/*
 * Pages a ViewPager over a fragment list owned by the caller. The page count is the list size, and
 * page n returns the fragment at index n.
 */
package com.android.beikejinfu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Public and kept by reference, so callers can read or change it directly.
	 */
	public List<Fragment> fragments;

	public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
