/*
 * Shows the user's transfers as three swipeable fragment pages, each with a clickable text tab
 * above it. onCreate builds the views, then selects the page given by the "index" intent extra
 * (default 0), and finally positions the tab cursor image. initViews must run first because
 * initIndex uses viewPager and tabViews. Tab clicks switch pages with animation, and swipes are
 * reported to a TransferPageChangeListener.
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
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MyTransferViewPagerActivity extends BaseSwipeBackFragmentActivity
		implements View.OnClickListener {

	/**
	 * Indexed like the pages: tabViews[i] is the tab for fragments.get(i).
	 */
	TextView[] tabViews;

	private List<Fragment> fragments;
	private Fragment firstFragment;
	private Fragment secondFragment;
	private Fragment thirdFragment;
	/**
	 * Sets the size of tabViews and must match the number of fragments added in initViews.
	 */
	private final int pageCount = 3;
	private ViewPager viewPager;

	int cursorWidth;
	int cursorOffset = 0;
	ImageView cursorView;
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytransfer);
		initViews();
		initIndex();
		initCursor();
	}

	private void initViews() {
		setTitleText("我的转让");
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		fragments = new ArrayList<Fragment>();
		tabViews = new TextView[pageCount];
		// 初始化三个fragment的视图
		firstFragment = new TransferListFragment();
		secondFragment = new TransferFragmentType1();
		thirdFragment = new TransferFragmentType2();
		// 加载三个fragment
		fragments.add(firstFragment);
		tabViews[0] = (TextView) findViewById(R.id.tv1);
		tabViews[0].setOnClickListener(this);
		fragments.add(secondFragment);
		tabViews[1] = (TextView) findViewById(R.id.tv2);
		tabViews[1].setOnClickListener(this);
		fragments.add(thirdFragment);
		tabViews[2] = (TextView) findViewById(R.id.tv3);
		tabViews[2].setOnClickListener(this);
		// A limit of 2 keeps both other pages alive beside the visible one, so all three fragments
		// stay created while the user swipes.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new SimpleFragmentPagerAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new TransferPageChangeListener(this));
	}

	private void initIndex() {
		// The extra must be 0 to 2; any other value makes tabViews[currentIndex] throw
		// ArrayIndexOutOfBoundsException.
		currentIndex = getIntent().getIntExtra("index", 0);
		viewPager.setCurrentItem(currentIndex);
		onPageSelected(currentIndex);
		tabViews[currentIndex]
				.setTextColor(getResources().getColor(R.color.money));
	}

	private void selectPage(int page) {
		viewPager.setCurrentItem(page, true);
	}

	final void onPageSelected(int page) {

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
		case R.id.tv3:
			selectPage(2);
			break;
		}
	}

	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_tab).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centers the cursor under the first tab, since each tab spans a third of the screen. For
		// example, a width of 1080 and a 120-pixel image give (360 - 120) / 2 = 120.
		cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);

	}

}
