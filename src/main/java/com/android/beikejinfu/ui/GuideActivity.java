/*
 * Runs an intro screen: a ViewPager over three inflated layouts, with a row of dots beneath it
 * marking the visible page. onCreate must call initPages first, because that fills pages and
 * pager, which initListener and initDots then read. The current page's dot is kept disabled and
 * every other dot enabled, and selectPage moves that state when the page changes.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页，使用ViewPager在3个View之间切换，所有View在初始化Adapter的时候就直接加入进来。
 */
public class GuideActivity extends Activity {

	private ViewPager pager;

	/**
	 * 引导显示的图片
	 */
	private List<View> pages;

	private ImageView[] dots;

	/**
	 * 当前图片
	 */
	private int currentIndex;

	/**
	 * ViewPager适配器
	 */
	private GuidePagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity_guide);
		initPages();
		initListener();
		initDots();

	}

	/**
	 * 初始化点
	 */
	private void initDots() {
		// 初始化点，设置亮点为第1个点
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		// One dot per page, taken in order from the first children of ll. ll needs at least as
		// many children as there are pages, or getChildAt returns null and setEnabled throws.
		dots = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			// 获得每一个点
			dots[i] = (ImageView) ll.getChildAt(i);
			// 先全部置亮
			dots[i].setEnabled(true);
		}

		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
	}

	/**
	 * 初始化配置
	 */
	private void initPages() {
		// 初始化引导图片列表
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.guide_one, null));
		pages.add(inflater.inflate(R.layout.guide_two, null));
		pages.add(inflater.inflate(R.layout.guide_four, null));
		// 初始化Adapter
		adapter = new GuidePagerAdapter(pages,this);
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(adapter);
	}

	private void initListener() {
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	
	/**
	 * Ignores indexes outside the page list and the page already shown. For example, going from
	 * page 0 to page 2 disables dot 2, re-enables dot 0 and stores 2.
	 */
	final void selectPage(int viewIndex) {
		// 设置底部小点选中状态
		// 设置索引
		if (viewIndex < 0 || viewIndex > pages.size() - 1 || currentIndex == viewIndex) {
			return;
		}

		// 当前页的点置暗，原来的点置亮
		dots[viewIndex].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = viewIndex;
	}

}
