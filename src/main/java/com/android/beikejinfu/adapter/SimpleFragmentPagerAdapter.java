package com.android.beikejinfu.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

public class SimpleFragmentPagerAdapter extends android.support.v4.app.y {

	public List<Fragment> fragments;

	public SimpleFragmentPagerAdapter(android.support.v4.app.q fm, List<Fragment> fragments) {
		super(fm);
		// The caller's list is kept, not copied, so later edits to it change the pages served.
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
}
