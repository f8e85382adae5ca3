/*
 * Lists the user's reward items in a list that loads more as the user scrolls. onCreate prepares
 * the config and then the views: pulling to load and pulling to refresh are turned off, scroll
 * loading is on, HongBaoAdapter2 is bound to the shared rewards list, RefreshListener is attached,
 * and startRefreshing(true, 500) begins the first load. The loading state lives in fields (page
 * index, hasMore, loadingMore and the enable flags), which RefreshListener and other code read and
 * change through static accessors.
 */
package com.android.beikejinfu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.domain.HongBao;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.lib.ui.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.RefreshListener;
import unnamed.MyHongbaoBackListener;
import unnamed.StringDecoder;
import unnamed.HongBaoAdapter2;

/**
 * 我的奖励
 * 
 */
public class MyHongbaoSelectActivity extends BaseActivity {
	/**
	 * The same list object is given to the adapter, so items added through getRewards are what the
	 * list displays.
	 */
	private ArrayList<HongBao> rewards = new ArrayList<HongBao>();

	private boolean pullLoadEnabled = true;
	private boolean loadingMore = false;
	private boolean refreshEnabled = true;

	private ListView listView;

	private HongBaoAdapter2 adapter = null;
	/**
	 * Starts true so that the first scroll load is allowed.
	 */
	private boolean hasMore = true;

	private TitleView titleView;

	/** 下拉刷新控件 */
	private PullToRefreshListView refreshList;

	private int pageIndex = 0;

	public int mode = 1;

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private int dataState = 1;
	private boolean needsUpdate = true;

	private float titleTextSize = 18.0f;
	private float itemTextSize = 16.0f;
	private int pageSize;
	private String url;
	private List<String> typeNames;

	private String[] types;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myhongbao);
		initConfig();
		initViews();
	}

	private void initConfig() {
		this.typeNames = new ArrayList<String>();

		// The empty array is replaced a few lines later by StringDecoder.types; pageSize is set to
		// 1.
		this.types = new String[0];
		this.pageSize = 1;
		url = "https://www.lending.example/api/getRewardList.html";
		this.types = StringDecoder.types;
		Log.d("SelfInvestRecordActivity", "Get Local Config " );

	}

	private void initViews() {
		this.initTitle();
		this.refreshList = (PullToRefreshListView) this
				.findViewById(R.id.list_refresh);

		// 头部显示
		this.refreshList.setPullLoadEnabled(false);
		// 自动加载
		this.refreshList.setScrollLoadEnabled(true);

		// 下拉刷新不显示
		this.refreshList.setPullRefreshEnabled(false);

		// initTitle runs before this, so on narrow screens the adapter already receives the
		// reduced item size of 14.
		this.adapter = new HongBaoAdapter2(this, R.layout.hongbao_item2,
				rewards, this.itemTextSize);
		this.listView = this.refreshList.getRefreshableView();
		// The ListView comes from inside the refresh control rather than from the layout.
		this.listView.setAdapter(adapter);

		// 设置下拉刷新交互
		this.refreshList.setOnRefreshListener(new RefreshListener(this));

		// 初始化更新时间
		this.updateRefreshTime();

		// 自动加载
		this.refreshList.startRefreshing(true, 500);

	}

	private void initTitle() {
		this.titleView = (TitleView) findViewById(R.id.title_view);
		this.titleView.setTitle(R.string.my_hongbao);
		this.titleView.setTitleColor();
		this.titleView.setLeftButton(R.string.str_return,
				new MyHongbaoBackListener(this));

		String info = this.getApp().getUserConfig().getValue("screenWidth");
		// Integer.parseInt throws if the stored screenWidth is missing or not numeric. A width of
		// 480 gives items at 14, and a width of 720 keeps 16.
		int screenWidth = Integer.parseInt(info);
		if (screenWidth <= 500) {
			((TextView) this.findViewById(R.id.invest1)).setTextSize(
					TypedValue.COMPLEX_UNIT_SP, 20);
			this.titleTextSize = 18.0f;
			this.itemTextSize = 14.0f;
		}

	}

	/**
	 * Returns the live list as a raw type.
	 */
	public static ArrayList getRewards(MyHongbaoSelectActivity self) {
		return self.rewards;
	}

	public static HongBaoAdapter2 getAdapter(MyHongbaoSelectActivity self) {
		return self.adapter;
	}

	public static PullToRefreshListView getRefreshList(
			MyHongbaoSelectActivity self) {
		return self.refreshList;
	}

	public static boolean isHasMore(MyHongbaoSelectActivity self) {
		return self.hasMore;
	}

	public static void setLoadingMore(MyHongbaoSelectActivity self, boolean flag) {
		self.loadingMore = flag;
	}

	public static boolean isLoadingMore(MyHongbaoSelectActivity self) {
		return self.loadingMore;
	}

	public static void updateRefreshTime(MyHongbaoSelectActivity self) {
		self.updateRefreshTime();
	}

	private void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		this.refreshList.setLastUpdatedLabel(label);
	}

	private String formatTime(long time) {
		// A time of 0 gives an empty label instead of a formatted date.
		return (0L == time ? "" : dateFormat.format(new Date(time)));
	}

	public static void setHasMore(MyHongbaoSelectActivity self, boolean more) {
		self.hasMore = more;
	}

	public static int getPageIndex(MyHongbaoSelectActivity self) {
		return self.pageIndex;
	}

	public static void setPageIndex(MyHongbaoSelectActivity self, int pageIndex) {
		self.pageIndex = pageIndex;
	}

	public static String getUrl(MyHongbaoSelectActivity self) {
		return self.url;
	}

	public static void setPullLoadEnabled(MyHongbaoSelectActivity self,
			boolean pullLoadEnabled) {
		self.pullLoadEnabled = pullLoadEnabled;
	}

	public static boolean isPullLoadEnabled(MyHongbaoSelectActivity self) {
		return self.pullLoadEnabled;
	}

	public static void setRefreshEnabled(MyHongbaoSelectActivity self,
			boolean refreshEnabled) {
		self.refreshEnabled = refreshEnabled;
	}

	public static boolean isRefreshEnabled(MyHongbaoSelectActivity self) {
		return self.refreshEnabled;
	}
}
