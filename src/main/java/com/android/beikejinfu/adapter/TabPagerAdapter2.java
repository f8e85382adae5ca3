/*
 * Pages over a fragment list and lets callers force a page to be rebuilt. markRefreshed flags a
 * position and calls notifyDataSetChanged; getItemPosition then answers POSITION_NONE for that
 * fragment, so the pager drops it and adds it again.
 */
package com.android.beikejinfu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter2 extends FragmentPagerAdapter {

	public List<Fragment> fragments;
	FragmentManager fragmentManager;
	/**
	 * One flag per page, for four pages. markRefreshed needs a position from 0 to 3, and flags are
	 * only ever set, so a marked page answers POSITION_NONE on every later notification.
	 */
	private boolean[] refreshed=new boolean[4];
	
	public TabPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
		fragmentManager=fm;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	public void markRefreshed(int position)
	{
		refreshed[position]=true;
		this.notifyDataSetChanged();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    return super.instantiateItem(container, position);
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		int position=fragments.indexOf(object);
		// POSITION_NONE makes the pager recreate a refreshed page
		return refreshed[position]?POSITION_NONE:super.getItemPosition(object);
	}
}
