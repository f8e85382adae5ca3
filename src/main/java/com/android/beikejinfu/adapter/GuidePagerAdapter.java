/*
 * Feeds a fixed list of prebuilt guide page views to a ViewPager. A view is added when its page is
 * created and removed when the page is discarded, and the view itself is returned as the page key.
 * Creating the last page wires its start button to a GuideStartListener, which reads this
 * adapter's activity.
 */
package com.android.beikejinfu.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.beikejinfu.R;

import java.util.List;

/**
 * 引导页面适配器
 * 
 */
public class GuidePagerAdapter extends PagerAdapter {
	private List<View> views;
    Activity activity;

	public GuidePagerAdapter(List<View> list, Activity activity) {
		views = list;
		this.activity = activity;
	}


	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		//如果是最后一页，则设置启动按钮的点击事件
		if (position == views.size() - 1) {
			// findViewById searches the whole pager, so bt_start must sit inside the last page's
			// view; otherwise it returns null and the next line throws.
			ImageView bt_start = (ImageView) container.findViewById(R.id.bt_start);
			bt_start.setOnClickListener(new GuideStartListener(this));
		}
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
