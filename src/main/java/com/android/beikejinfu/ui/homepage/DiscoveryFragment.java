/*
 * Builds the discovery tab: a banner carousel plus shortcut tiles. onCreateView wires the tiles,
 * then init configures the shared ImageLoader, collects the five dot views and requests the banner
 * list; BannerCallback fills bannerImages and starts auto-scroll. A scheduler thread bumps
 * scrollPosition every five seconds and messages ScrollHandler, which moves the pager on the main
 * thread. BannerPageListener writes the position back after every page change, swipes included,
 * and moves the focused dot. onStop shuts the scheduler down, and onStart makes a new one if it
 * was shut down.
 */
package com.android.beikejinfu.ui.homepage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.interceptor.LoginInterceptor;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.ToastUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class DiscoveryFragment extends Fragment implements View.OnClickListener {

	ViewPager bannerPager;
	/**
	 * One ImageView per banner, in bannerList order, so a pager position modulo its size indexes
	 * both lists.
	 */
	List<ImageView> bannerImages;
	List<View> dotViews;
	List<View> visibleDots;
	private View dot0;
	private View dot1;
	private View dot2;
	private View dot3;
	private View dot4;
	ImageLoader imageLoader;
	private AppContext appContext;
	private View rootView;
	DisplayImageOptions displayOptions;
	JSONArray bannerList;
	private ScheduledExecutorService scheduler;
	/**
	 * Shared between threads: AutoScrollTask increments it off the main thread, BannerPageListener
	 * sets it on page changes, and ScrollHandler reads it.
	 */
	int scrollPosition = 250000;
	public static String cacheDir = "imageloader/Cache";
	@SuppressLint("HandlerLeak")
	private Handler scrollHandler = new ScrollHandler(this);
	private LinearLayout promoLayout;
	private LoginInterceptor activityLauncher;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_discovery_n, container, false);
		appContext = (AppContext)getActivity().getApplicationContext();
		activityLauncher = new LoginInterceptor(appContext, getActivity());
		
		rootView.findViewById(R.id.ll1).setOnClickListener(this);
		rootView.findViewById(R.id.ll3).setOnClickListener(this);
		rootView.findViewById(R.id.ll4).setOnClickListener(this);
		bannerPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		promoLayout = (LinearLayout) rootView.findViewById(R.id.ll2);
		promoLayout.setOnClickListener(this);
		promoLayout.setOnLongClickListener(new BannerLongClickListener(this));
		
		init();
		
		return rootView;
	}
	
	private void init() {
		// Runs first because ImageLoader must be initialized before displayImage is called, and
		// loadBanners leads to those calls.
		initImageLoader();
		imageLoader = ImageLoader.getInstance();
		// RGB_565 stores two bytes per pixel instead of four for ARGB_8888, which halves the
		// memory used by banner bitmaps.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
		loadBanners();
	}
	
	private void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity().getApplicationContext(), DiscoveryFragment.cacheDir);

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();

		// Create global configuration and initialize ImageLoader with this configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
				.defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new LruMemoryCache(12 * 1024 * 1024))
				.memoryCacheSize(12 * 1024 * 1024)
				.discCacheSize(32 * 1024 * 1024)
				.discCacheFileCount(100)
				.discCache(new UnlimitedDiskCache(cacheDir))
				.threadPriority(3)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		ImageLoader.getInstance().init(config);
	}

	class BannerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Multiplying gives a long run of pages that cycle through the banners; with 5 banners
			// there are 500,000 positions, each mapped back by the modulo below.
			return bannerImages.size() * 100000;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			position = position % bannerImages.size();
			ImageView imageView = bannerImages.get(position);
			// Every position with the same remainder gets the same ImageView, so it may still be
			// attached when requested again, as with one or two banners; addView then throws
			// because the view has a parent, and the catch keeps it where it is.
			try {
				((ViewPager) container).addView(imageView);
			} catch (Exception e) {
			}
			// Uses the reduced index, which BannerClickListener reads from bannerList.
			imageView.setOnClickListener(new BannerClickListener(this, position));
			return imageView;
		}
		
		DiscoveryFragment getFragment() {
			return DiscoveryFragment.this;
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	class BannerPageListener implements ViewPager.OnPageChangeListener {
		private int lastDot = 0;

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// For example, position 250003 with 5 banners gives dot 3; storing scrollPosition lets
			// the next auto-scroll tick continue from a manually swiped page.
			int dot = position % bannerImages.size();
			scrollPosition = position;
			dotViews.get(lastDot).setBackgroundResource(R.drawable.dot_normal);
			dotViews.get(dot).setBackgroundResource(R.drawable.dot_focused);
			lastDot = dot;
		}
	}

	private class AutoScrollTask implements Runnable {
		@Override
		public void run() {
			// Only the increment and the post run under the pager's lock; the move itself happens
			// later, when ScrollHandler handles the message on its own thread.
			synchronized (bannerPager) {
				scrollPosition++;
				scrollHandler.obtainMessage().sendToTarget();
			}
		}
	}

	final void startAutoScroll() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes one second after start, then one every five seconds; each call
		// makes a fresh scheduler and overwrites the field.
		scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 5, TimeUnit.SECONDS);
	}

	private void loadBanners() {
		bannerImages = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
		visibleDots = new ArrayList<View>();
		
		dot0 = rootView.findViewById(R.id.v_dot0);
		dot1 = rootView.findViewById(R.id.v_dot1);
		dot2 = rootView.findViewById(R.id.v_dot2);
		dot3 = rootView.findViewById(R.id.v_dot3);
		dot4 = rootView.findViewById(R.id.v_dot4);
		
		// Added in order, so dotViews index i marks banner i.
		dotViews.add(dot0);
		dotViews.add(dot1);
		dotViews.add(dot2);
		dotViews.add(dot3);
		dotViews.add(dot4);		
		appContext.requestBannerList(new BannerCallback(this));		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll1:
			// This tile and ll4 go through LoginInterceptor with a class name instead of starting
			// the activity directly.
			activityLauncher.launch("com.android.beikejinfu.ui.MyManagerActivity");
			break;
		case R.id.ll2:
			ToastUtils.show(getActivity(), "敬请期待");
			break;
		case R.id.ll3:
			ActivityNavigator.openWebView(getActivity(), "官方动态", "https://203.0.113.10:8090/mobile/artList.html");
			break;
		case R.id.ll4:
			activityLauncher.launch("com.android.beikejinfu.ui.mine.MineAccountRl11InviteFriendsActivity");
			break;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Null means no banner load has started auto-scroll yet, and the callback starts it later;
		// a scheduler that is still running is left as it is.
		if (scheduler != null && scheduler.isShutdown()) {
			startAutoScroll();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (scheduler != null) {
			// shutdown stops future ticks; onStart makes a new scheduler, as does a banner load.
			scheduler.shutdown();
		}
	}
}
