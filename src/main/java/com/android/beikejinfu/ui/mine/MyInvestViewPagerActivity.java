/*
 * Shows the user's investments as two swipeable fragment pages, with a clickable tab above each
 * and a cursor image under the tabs. onCreate must run initViews first, since it creates the
 * pager, the fragments and the tab array. initCurrentPage then opens the page named by the "index"
 * extra and colours its tab, and initCursor places the cursor under the first tab slot. Tab clicks
 * scroll the pager with animation, and page changes reach a TabPageChangeListener bound to this
 * activity.
 */
package com.android.beikejinfu.ui.mine;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.SimpleFragmentPagerAdapter;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的投资"子页面ViewPager
 * 
 */
public class MyInvestViewPagerActivity extends BaseSwipeBackPagerActivity
		implements View.OnClickListener {

	ImageView cursor;
	int cursorOffset = 0;
	int cursorWidth;
	int currentIndex = 0;

	/**
	 * 顶部Tab
	 */
	TextView[] tabs;
	private final int tabCount = 2;

	private ViewPager viewPager;
	private Fragment firstFragment;
	private Fragment secondFragment;
	/**
	 * Fragment order matches tab order, so tabs[i] always selects fragments.get(i).
	 */
	private List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinvest);

		initViews();
		initCurrentPage();
		initCursor();
	}

	private void initViews() {
		setTitle("我的投资");

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		fragments = new ArrayList<Fragment>();

		tabs = new TextView[tabCount];

		firstFragment = new InvestChildFragment();
		secondFragment = new InvestChild2Fragment();

		fragments.add(firstFragment);
		tabs[0] = (TextView) findViewById(R.id.tv1);
		tabs[0].setOnClickListener(this);

		fragments.add(secondFragment);
		tabs[1] = (TextView) findViewById(R.id.tv2);
		tabs[1].setOnClickListener(this);

		viewPager.setAdapter(new SimpleFragmentPagerAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	/**
	 * 初始化Activity需要显示的页面序号
	 */
	private void initCurrentPage() {
		// The extra must be 0 or 1, since tabs has tabCount entries and is indexed with it below.
		currentIndex = getIntent().getIntExtra("index", 0);
		viewPager.setCurrentItem(currentIndex);
		onPageSelected(currentIndex);
		tabs[currentIndex].setTextColor(getResources()
				.getColor(R.color.money));
	}

	/**
	 * 选择Tab到第几页
	 * 
	 * @param index
	 */
	private void selectPage(int index) {
		viewPager.setCurrentItem(index, true);
	}

	/**
	 * 当前页切换时调用，目前为空实现
	 * 
	 * @param index
	 */
	final void onPageSelected(int index) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv1:
			selectPage(0);
			break;
		case R.id.tv2:
			selectPage(1);
			break;

		default:
			break;
		}
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_tab).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 得到屏幕的宽度
		int screenWidth = dm.widthPixels;
		// Centres the cursor within one tab's width: with a 1080-pixel screen, 2 tabs and a
		// 200-pixel image, (540 - 200) / 2 gives an offset of 170.
		cursorOffset = ((screenWidth / tabs.length) - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}
}
