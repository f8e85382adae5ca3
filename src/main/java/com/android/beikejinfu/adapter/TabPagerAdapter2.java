package com.android.beikejinfu.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter2 extends android.support.v4.app.y {

	public List<Fragment> fragments;
	android.support.v4.app.q fragmentManager;
	/**
	 * One flag per page, so markRefreshed and the lookup below hold only for positions 0 to 3.
	 */
	private boolean[] refreshed=new boolean[4];
	
	public TabPagerAdapter2(android.support.v4.app.q fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
		fragmentManager=fm;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
	
	public void markRefreshed(int position)
	{
		refreshed[position]=true;
		this.c();
	}
	
	@Override
	public Object a(ViewGroup container, int position) {
	    return super.a(container, position);
	}
	
	@Override
	public int a(Object object)
	{
		// The object must be one of the held fragments; otherwise indexOf gives -1 and the array
		// read throws.
		int position=fragments.indexOf(object);
		// -2 makes the pager recreate a refreshed page
		return refreshed[position]?-2:super.a(object);
	}
}
