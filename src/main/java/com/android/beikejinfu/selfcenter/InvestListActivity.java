/*
 * Shows the investment account log in a pull-to-refresh list. onCreate sets fixed config, then
 * builds the title bar, the list and an adapter over investInfos. It then registers a refresh
 * listener built with this activity and starts an initial refresh. The paging and loading state
 * (canLoadMore, pageOffset, loadFlag, refreshFlag, hasNextFlag), the list, the adapter and the url
 * are private, so the static accessors that take the activity are the only way to reach them from
 * outside. refreshList only stamps the current time into the list's last-updated label.
 */
package com.android.beikejinfu.selfcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.InvestInfo;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.lib.ui.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.InvestListAdapter;
import unnamed.InvestListBackListener;
import unnamed.InvestListRefreshListener;
import unnamed.StringDecoder;

public class InvestListActivity extends BaseActivity {
	private TitleView titleView;
	private PullToRefreshListView listView;
	private String[] types;
	private String url;
	private int pageNumber;
	/**
	 * Shared by reference with the adapter built in initViews. getInvestInfos hands out this same
	 * list, not a copy.
	 */
	private ArrayList<InvestInfo> investInfos = new ArrayList<InvestInfo>();
	private InvestListAdapter adapter = null;
	private boolean canLoadMore = true;
	private int pageOffset = 0;
	private ListView innerListView;
	private List<String> labels;
	
	public int startPage=1;
	
	/**
	 * Gives month-day hour:minute, for example 03-07 14:05. SimpleDateFormat keeps internal state,
	 * so it should be used from one thread only.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	//标题字体大小
	private float titleTextSize = 18;
	//内容字体大小
	private float contentTextSize = 12;
	
	/**
	 * Starting state: loading allowed, not refreshing, and a next page assumed. In the shown code
	 * only the static setters change these.
	 */
	private boolean loadFlag = true;
	
	private boolean refreshFlag =false;
	
	//可否应获取下一页标识号
	private boolean hasNextFlag = true;
	
	public static ArrayList getInvestInfos(InvestListActivity activity) {
		return activity.investInfos;
	}

	public static InvestListAdapter getAdapter(InvestListActivity activity) {
		return activity.adapter;
	}
	
	public static PullToRefreshListView getRefreshList(InvestListActivity activity) {
		return activity.listView;
	}

	public static boolean isCanLoadMore(InvestListActivity activity) {
		return activity.canLoadMore;
	}

	public static void setCanLoadMore(InvestListActivity activity, boolean canLoadMore) {
		activity.canLoadMore = canLoadMore;
	}

	public static void setPageOffset(InvestListActivity activity, int pageOffset) {
		activity.pageOffset = pageOffset;
	}

	public static int getPageOffset(InvestListActivity activity) {
		return activity.pageOffset;
	}

	public static String getUrl(InvestListActivity activity) {
		return activity.url;
	}
	
	public static void setLoadFlag(InvestListActivity activity, boolean loadFlag) {
		activity.loadFlag = loadFlag;
	}
	
	public static boolean isLoadFlag(InvestListActivity activity) {
		return activity.loadFlag;
	}
	
	public static void setRefreshFlag(InvestListActivity activity, boolean refreshFlag) {
		activity.refreshFlag = refreshFlag;
	}
	
	public static boolean isRefreshFlag(InvestListActivity activity) {
		return activity.refreshFlag;
	}
	
	public static void setHasNextFlag(InvestListActivity activity, boolean hasNextFlag){
		activity.hasNextFlag = hasNextFlag;
	}
	
	public static boolean isHasNextFlag(InvestListActivity activity){
		return activity.hasNextFlag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_invest_list);
		initData();
		initViews();
	}

	private void initData() {
		labels = new ArrayList<String>();
		types = new String[0];
		pageNumber = 1;
		url = "https://www.p2p-platform.example/api/accountLog.html";
		// This replaces the empty array assigned a few lines above, so types ends up referencing
		// StringDecoder.values.
		types = StringDecoder.values;
		Log.d("InvestListActivity", "Get Local Config ");
	}

	private void initViews() {
		// initTitle must run before the adapter is created, because it is where contentTextSize
		// may be adjusted for narrow screens.
		initTitle();
		this.listView = ((PullToRefreshListView) findViewById(R.id.invest_list));
		// Pulling up does not load more; loading more comes from scrolling, and pulling down
		// refreshes.
		this.listView.setPullLoadEnabled(false);
		this.listView.setScrollLoadEnabled(true);
		this.listView.setPullRefreshEnabled(true);
		this.adapter = new InvestListAdapter(this, R.layout.activity_invest_item, this.investInfos, contentTextSize);
		this.innerListView = this.listView.getRefreshableView();
		this.innerListView.setAdapter(this.adapter);
		// Registered before startRefreshing, so the listener is in place when the first refresh is
		// triggered.
		this.listView.setOnRefreshListener(new InvestListRefreshListener(this));
		updateLastUpdated();
		this.listView.startRefreshing(true, 500L);
	}

	private void initTitle() {
		this.titleView = ((TitleView) findViewById(R.id.title_bar));
		this.titleView.setTitle(R.string.invest_list);
		this.titleView.setTitleColor();
		this.titleView.setLeftButton(R.string.back_button,new InvestListBackListener(this));
		// getApp comes from BaseActivity. The screenWidth value must parse as an integer, or
		// parseInt throws and onCreate fails.
		int screenWidth = Integer.parseInt(getApp().getConfigStore().getValue("screenWidth"));
		if (screenWidth <= 500) {
			((TextView) findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			// These equal the field defaults, so for narrow screens only the title text size
			// actually changes.
			titleTextSize = 18;
			contentTextSize = 12;
		}
	}

	public static void refreshList(InvestListActivity activity) {
		activity.updateLastUpdated();
	}

	private void updateLastUpdated() {
		final String label = formatTime(System.currentTimeMillis());
		this.listView.setLastUpdatedLabel(label);
	}
	
	private String formatTime(long time) {
		// A zero timestamp yields an empty label instead of the epoch time. updateLastUpdated
		// always passes the current time, so this branch is not taken from it.
		if (0 == time) {
			return "";
		}
		return this.timeFormat.format(new Date(time));
	}

}
