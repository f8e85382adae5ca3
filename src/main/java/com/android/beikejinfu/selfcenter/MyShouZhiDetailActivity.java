/*
 * Shows the user's investment records in a list that loads more on scroll. onCreate injects views,
 * reads the record type from the simble extra and sets fixed config. It then hides one of the two
 * type headers, builds the list and adapter, and starts an initial refresh through a listener
 * built with this activity. The adapter receives both the content text size and the record type.
 * The records, types, url, list, adapter and paging flags are private, so the static accessors are
 * the only way to reach them from outside. refreshList just stamps the current time as the
 * last-updated label.
 */
package com.android.beikejinfu.selfcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.SelfInvestR;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.lib.ui.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.SelfInvestBackListener;
import unnamed.SelfInvestRecordAdapter;
import unnamed.SelfInvestRefreshListener;
import unnamed.StringDecoder;

public class MyShouZhiDetailActivity extends BaseActivity {
	private TitleView titleView;
	private PullToRefreshListView listView;
	private String[] types;
	private String recordType;
	private String url;
	private int pageNo;
	private ArrayList<SelfInvestR> investRecords = new ArrayList<SelfInvestR>();
	private SelfInvestRecordAdapter adapter = null;
	private boolean canLoadMore = true;
	private int pageOffset = 0;
	private ListView innerListView;
	private List<String> labels;
	
	public int startPage=1;
	
	/**
	 * Filled by ViewUtils.inject in onCreate. initViews hides one of these two depending on
	 * recordType.
	 */
	@ViewInject(R.id.activity_my_shouzhi_type_zero)
	private TextView typeZeroView;
	@ViewInject(R.id.activity_my_shouzhi_type_one)
	private TextView typeOneView;
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	//标题字体大小
	private float titleTextSize = 18;
	//内容字体大小
	private float contentTextSize = 16;
	
	/**
	 * Starting state: loading allowed, not refreshing, and a next page assumed. Only the static
	 * setters change these.
	 */
	private boolean loadFlag = true;
	
	private boolean refreshFlag =false;
	
	//可否应获取下一页标识号
	private boolean hasNextFlag = true;
	
	public static String[] getTypes(MyShouZhiDetailActivity activity) {
		return activity.types;
	}

	public static ArrayList getInvestRecords(MyShouZhiDetailActivity activity) {
		return activity.investRecords;
	}

	public static SelfInvestRecordAdapter getAdapter(MyShouZhiDetailActivity activity) {
		return activity.adapter;
	}
	
	public static PullToRefreshListView getRefreshList(MyShouZhiDetailActivity activity) {
		return activity.listView;
	}

	public static boolean isCanLoadMore(MyShouZhiDetailActivity activity) {
		return activity.canLoadMore;
	}

	public static void setCanLoadMore(MyShouZhiDetailActivity activity, boolean canLoadMore) {
		activity.canLoadMore = canLoadMore;
	}

	public static void setPageOffset(MyShouZhiDetailActivity activity, int pageOffset) {
		activity.pageOffset = pageOffset;
	}

	public static int getPageOffset(MyShouZhiDetailActivity activity) {
		return activity.pageOffset;
	}

	public static String getUrl(MyShouZhiDetailActivity activity) {
		return activity.url;
	}
	
	public static void setLoadFlag(MyShouZhiDetailActivity activity, boolean loadFlag) {
		activity.loadFlag = loadFlag;
	}
	
	public static boolean isLoadFlag(MyShouZhiDetailActivity activity) {
		return activity.loadFlag;
	}
	
	public static void setRefreshFlag(MyShouZhiDetailActivity activity, boolean refreshFlag) {
		activity.refreshFlag = refreshFlag;
	}
	
	public static boolean isRefreshFlag(MyShouZhiDetailActivity activity) {
		return activity.refreshFlag;
	}
	
	public static void setHasNextFlag(MyShouZhiDetailActivity activity, boolean hasNextFlag){
		activity.hasNextFlag = hasNextFlag;
	}
	
	public static boolean isHasNextFlag(MyShouZhiDetailActivity activity){
		return activity.hasNextFlag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_shouzhi_detail);
		// Injection must come before initViews, which reads typeZeroView and typeOneView.
		ViewUtils.inject(this);
		// recordType is null when the extra is absent. initViews compares it with "0".equals, so
		// null does not throw and simply leaves both headers visible.
		recordType = getIntent().getStringExtra("simble");
		initData();
		initViews();
	}

	private void initData() {
		labels = new ArrayList<String>();
		types = new String[0];
		pageNo = 1;
		url = "https://www.p2p-platform.example/api/getInvestList.html";
		types = StringDecoder.values;
		Log.d("SelfInvestRecordActivity", "Get Local Config ");
	}

	private void initViews() {
		initTitle();
		// "0" keeps only the type-zero header, "1" keeps only the type-one header, and any other
		// value shows both.
		if("0".equals(recordType)){
			typeOneView.setVisibility(View.GONE);
		}else if("1".equals(recordType)){
			typeZeroView.setVisibility(View.GONE);
			
		}
		
		this.listView = ((PullToRefreshListView) findViewById(R.id.listView));
		this.listView.setPullLoadEnabled(false);
		this.listView.setScrollLoadEnabled(true);
		// Unlike the other flags, pull-down refresh is turned off here while scroll loading stays
		// on. The first load is started from code a few lines below.
		this.listView.setPullRefreshEnabled(false);
		// Built after initTitle so it receives the screen-adjusted contentTextSize. recordType is
		// passed through unchanged and may be null.
		this.adapter = new SelfInvestRecordAdapter(this, R.layout.activity_invest_record_item, this.investRecords, contentTextSize, recordType);
		this.innerListView = this.listView.getRefreshableView();
		this.innerListView.setAdapter(this.adapter);
		this.listView.setOnRefreshListener(new SelfInvestRefreshListener(this));
		updateLastUpdated();
		this.listView.startRefreshing(true, 500L);
	}

	private void initTitle() {
		this.titleView = ((TitleView) findViewById(R.id.title_bar));
		this.titleView.setTitle(R.string.invest_rocord);
		this.titleView.setTitleColor();
		this.titleView.setLeftButton(R.string.back_button,new SelfInvestBackListener(this));
		// The stored screenWidth must be a decimal integer, or parseInt throws during onCreate.
		int screenWidth = Integer.parseInt(getApp().getConfigStore().getValue("screenWidth"));
		if (screenWidth <= 500) {
			((TextView) findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			titleTextSize = 18;
			// Narrow screens get 14 instead of the default 16. This only reaches the adapter
			// because initTitle runs before the adapter is built.
			contentTextSize = 14;
		}
	}

	public static void refreshList(MyShouZhiDetailActivity activity) {
		activity.updateLastUpdated();
	}

	private void updateLastUpdated() {
		final String label = formatTime(System.currentTimeMillis());
		this.listView.setLastUpdatedLabel(label);
	}
	
	private String formatTime(long time) {
		// Zero maps to an empty label. updateLastUpdated always supplies the current time.
		if (0 == time) {
			return "";
		}
		return this.timeFormat.format(new Date(time));
	}

}
