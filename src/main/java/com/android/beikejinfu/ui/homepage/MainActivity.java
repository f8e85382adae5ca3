/*
 * Hosts the four home tabs in a ViewPager, with fragments and bottom-bar icons, titles and layouts
 * all indexed 0–3 in the same order. onCreate registers the activity with AppContext, checks the
 * network and for updates, builds the tabs, then selects the tab named by the intent's "index"
 * extra. Tab taps go to selectTab, or to a refresh when the product tab is already showing.
 * TabPageListener restyles the bar and reloads data when a page is selected. Page timing is
 * reported to MobclickAgent in onResume and onPause.
 */
package com.android.beikejinfu.ui.homepage;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.TabPagerAdapter2;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.android.beikejinfu.ui.login.ExitConfirmActivity;
import com.android.beikejinfu.update.UpdateChecker;
import com.android.beikejinfu.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ExitConfirmActivity implements View.OnClickListener {
	private List<Fragment> fragments;
	private ImageView[] tabIcons;
	/**
	 * Package-private so that TabPageListener can recolor them.
	 */
	TextView[] tabTitles;
	private LinearLayout[] tabLayouts;
	private ViewPager viewPager;
	private Fragment discoveryFragment;
	private TabPagerAdapter2 pagerAdapter;
	RecommendedFragment firstFragment;
	private MoneyManagerFragment secondFragment;

	/**
	 * Index of the selected tab, kept current by TabPageListener and read by handleBackPress.
	 */
	int currentIndex = 0;
	MineFragment mineFragment;
	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Must run before initViews, which hands the pager adapter to appContext.
		appContext = (AppContext)getApplicationContext();
		appContext.setMainActivity(this);
		
		if(!appContext.isNetworkAvailable()) {
			ToastUtils.show(this, R.string.network_not_connected);
		}
		
		UpdateChecker.getInstance().checkUpdate(this,false);
		initViews();
		initIndex();
		
		// FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), which matches the @TargetApi
		// on setTranslucentStatus.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
        }
		
        // Colors the status-bar area with the money color.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.money);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(this);
	}
	
	@TargetApi(19) private void setTranslucentStatus(boolean enabled)
	{
	   Window window = getWindow();
	   WindowManager.LayoutParams params = window.getAttributes();
	   if (enabled)
	   {
	   // Sets or clears only the translucent-status bit and leaves the other window flags
	   // untouched.
	   params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	   }
	   else
	   {
	   params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	   }
	   window.setAttributes(params);
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		fragments = new ArrayList<Fragment>();
		tabIcons = new ImageView[4];
		tabTitles = new TextView[4];
		tabLayouts = new LinearLayout[4];
		firstFragment = new RecommendedFragment();
		secondFragment = new MoneyManagerFragment();
		discoveryFragment = new DiscoveryFragment();
		mineFragment = new MineFragment();

		fragments.add(firstFragment);
		tabIcons[0] = (ImageView) findViewById(R.id.ll1_iv);
		tabTitles[0] = (TextView) findViewById(R.id.ll1_tv);
		tabLayouts[0] = (LinearLayout) findViewById(R.id.ll1);
		tabLayouts[0].setOnClickListener(this);

		fragments.add(secondFragment);
		tabTitles[1] = (TextView) findViewById(R.id.ll2_tv);
		tabIcons[1] = (ImageView) findViewById(R.id.ll2_iv);
		tabLayouts[1] = (LinearLayout) findViewById(R.id.ll2);
		tabLayouts[1].setOnClickListener(this);

		fragments.add(discoveryFragment);
		tabTitles[2] = (TextView) findViewById(R.id.ll3_tv);
		tabIcons[2] = (ImageView) findViewById(R.id.ll3_iv);
		tabLayouts[2] = (LinearLayout) findViewById(R.id.ll3);
		tabLayouts[2].setOnClickListener(this);

		fragments.add(mineFragment);
		tabTitles[3] = (TextView) findViewById(R.id.ll4_tv);
		tabIcons[3] = (ImageView) findViewById(R.id.ll4_iv);
		tabLayouts[3] = (LinearLayout) findViewById(R.id.ll4);
		tabLayouts[3].setOnClickListener(this);

		// ViewPager keeps up to three pages on each side of the current one, which with four tabs
		// covers all of them, so no tab page is torn down while switching.
		viewPager.setOffscreenPageLimit(3);
		pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments);
		appContext.setTabController(pagerAdapter);
		viewPager.setAdapter(pagerAdapter);
		// Registered before initIndex moves the pager, so a nonzero start index reaches
		// TabPageListener.
		viewPager.setOnPageChangeListener(new TabPageListener(this));
	}

	private void initIndex() {
		// Must be 0–3, because it indexes tabTitles below.
		currentIndex = getIntent().getIntExtra("index", 0);
		viewPager.setCurrentItem(currentIndex);
		// Styled here directly because with index 0 setCurrentItem does not change the page, so no
		// selection callback fires.
		updateTabIcons(currentIndex);
		tabTitles[currentIndex].setTextColor(getResources().getColor(R.color.money));
	}

	/** Re-fetches the product row that was last opened, as a product page closes. */
	public void refresh() {
		secondFragment.refreshSelectedItem();
	}

	private void selectTab(int position) {

		// Smooth-scrolls; the restyling and reloads follow from TabPageListener's onPageSelected.
		viewPager.setCurrentItem(position, true);
	}

	/**
	 * On the first tab this asks AppContext to select tab 0, and on the product tab it calls the
	 * product fragment's refresh; on other tabs it does nothing.
	 */
	public void handleBackPress() {
		if (currentIndex == 0)
			appContext.selectTab(0);
		else if (currentIndex == 1) {
			secondFragment.refresh();
		}
	}

	final void updateTabIcons(int position) {
		// All four icons are reset first so that only the chosen one shows pressed; a position
		// outside 0–3 leaves every icon unpressed.
		tabIcons[0].setBackgroundResource(R.drawable.home_icon1);
		tabIcons[1].setBackgroundResource(R.drawable.home_icon2);
		tabIcons[2].setBackgroundResource(R.drawable.home_icon3);
		tabIcons[3].setBackgroundResource(R.drawable.home_icon4);
		switch (position) {
		case 0:
			tabIcons[0].setBackgroundResource(R.drawable.home_icon1_press);
			break;
		case 1:
			tabIcons[1].setBackgroundResource(R.drawable.home_icon2_press);
			break;
		case 2:
			tabIcons[2].setBackgroundResource(R.drawable.home_icon3_press);
			break;
		case 3:
			tabIcons[3].setBackgroundResource(R.drawable.home_icon4_press);
			break;
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.ll1:
			selectTab(0);
			break;
		case R.id.ll2:
			// Tapping the product tab while it is already showing refreshes it instead of
			// selecting it again.
			if(viewPager.getCurrentItem() == 1) {
				secondFragment.refresh();
			} else {
				selectTab(1);
			}
			break;
		case R.id.ll3:
			selectTab(2);
			break;
		case R.id.ll4:
			selectTab(3);
			break;
		}
	}
}
