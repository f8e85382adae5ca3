/*
 * Shows the user's investment records in a list that loads more rows on scroll, with two tabs that
 * switch the record type. Static accessors give RecordLoadTask, RecordRefreshListener and
 * RecordBackListener access to the list, adapter, refresh view, URL and paging flags. The activity
 * keeps recordType and the adapter's public recordType field equal, and on each tab change it also
 * relabels the money-type column. initViews builds the adapter, selects the first tab and starts
 * the first refresh; later tab changes clear the list and run a new RecordLoadTask.
 */
package com.android.beikejinfu.selfcenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.SelfInvestR;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.lib.ui.SegmentedGroup;
import com.android.beikejinfu.lib.ui.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.RecordAdapter;
import unnamed.RecordBackListener;
import unnamed.RecordLoadTask;
import unnamed.RecordRefreshListener;
import unnamed.StringDecoder;

public class SelfInvestRecordActivity extends BaseActivity implements OnCheckedChangeListener{
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private SegmentedGroup tabGroup;
	private TitleView titleView;
	
	private List<String> stringList;
	private String [] configValues;
	private String investUrl;
	private int pageIndex;
	
	/**
	 * Passed to the adapter as its data source, so clearing it and then notifying the adapter
	 * empties the view.
	 */
	private ArrayList<SelfInvestR> recordList = new ArrayList<SelfInvestR>();
	private RecordAdapter adapter = null;
	private boolean firstLoad = true;
	// true until the views are set up, so the initial tab check does not start a load
	private boolean initDone = true;
	/**
	 * Read and written here only through getLoadOffset and setLoadOffset.
	 */
	private int loadOffset = 0;
	
	/**
	 * Public so code outside the class can advance it; it is put back to 1 on every tab change.
	 */
	public int pageNum = 1;
	public int filterType = 0;
	/**
	 * Starts at 1 and is passed to the adapter constructor. onCheckedChanged then sets it to 1 or
	 * 2 and copies the same value into adapter.recordType, so the two stay in step.
	 */
	private int recordType = 1;
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * itemSize reaches the adapter only through its constructor, after initTitleBar has had the
	 * chance to change it.
	 */
	private float titleSize = 18, itemSize = 12;
	
	/**
	 * A tab change resets hasMore and canLoadMore to true; refreshPending is left unchanged.
	 */
	private boolean hasMore = true, refreshPending = false, canLoadMore = true;
	
	public static ArrayList getRecordList(SelfInvestRecordActivity activity){
		return activity.recordList;
	}
	
	public static RecordAdapter getRecordAdapter(SelfInvestRecordActivity activity){
		return activity.adapter;
	}
	
	public static PullToRefreshListView getRefreshListView(SelfInvestRecordActivity activity){
		return activity.refreshListView;
	}
	
	public static boolean isFirstLoad(SelfInvestRecordActivity activity){
		return activity.firstLoad;
	}
	
	public static void setFirstLoad(SelfInvestRecordActivity activity, boolean firstLoad){
		activity.firstLoad = firstLoad;
	}
	
	public static void setLoadOffset(SelfInvestRecordActivity activity, int offset){
		activity.loadOffset = offset;
	}
	
	public static int getLoadOffset(SelfInvestRecordActivity activity){
		return activity.loadOffset;
	}
	
	public static int getRecordType(SelfInvestRecordActivity activity){
		return activity.recordType;
	}
	
	public static String getInvestUrl(SelfInvestRecordActivity activity){
		return activity.investUrl;
	}
	
	public static void setHasMore(SelfInvestRecordActivity activity, boolean hasMore){
		activity.hasMore = hasMore;
	}
	
	public static boolean isHasMore(SelfInvestRecordActivity activity){
		return activity.hasMore;
	}
	
	public static void setRefreshPending(SelfInvestRecordActivity activity, boolean refreshPending){
		activity.refreshPending = refreshPending;
	}
	
	public static boolean isRefreshPending(SelfInvestRecordActivity activity){
		return activity.refreshPending;
	}
	
	public static void setCanLoadMore(SelfInvestRecordActivity activity, boolean canLoadMore){
		activity.canLoadMore = canLoadMore;
	}
	
	public static boolean isCanLoadMore(SelfInvestRecordActivity activity){
		return activity.canLoadMore;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_self_invest_record);
		
		loadConfig();
		initViews();
	}
	
	private void loadConfig(){
		stringList = new ArrayList<String>();
		configValues = new String[0];
		
		pageIndex = 1;
		investUrl = "https://www.lender.example/api/getInvestList.html";
		// The array allocated just above is replaced by the shared StringDecoder.values.
		configValues = StringDecoder.values;
		Log.d("SelfInvestRecordActivity", "Get Local Config ");
	}
	
	/**
	 * The adapter is created before tabGroup.check, because the onCheckedChanged call that check
	 * triggers writes adapter.recordType and notifies the adapter. initDone is still true during
	 * that call, so no load task starts from it.
	 */
	private void initViews(){
		initTitleBar();
		tabGroup = (SegmentedGroup)findViewById(R.id.segmented_group);
		refreshListView = (PullToRefreshListView)findViewById(R.id.record_list);
		
		// Only scroll-load is enabled, so more pages come from scrolling to the end of the list.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(false);
		
		adapter = new RecordAdapter(this, R.layout.view_invest_item, recordList, itemSize, recordType);
		listView = refreshListView.getRefreshableView();
		
		tabGroup.setOnCheckedChangeListener(this);
		tabGroup.check(R.id.self_invest_button1);
		listView.setAdapter(adapter);
		
		refreshListView.setOnRefreshListener(new RecordRefreshListener(this));
		updateLastUpdatedLabel();
		// The first load comes from this refresh rather than from the tab handler. Only after
		// initDone turns false do tab changes start RecordLoadTask.
		refreshListView.startRefreshing(true, 500);
		initDone = false;
	}
	
	private void initTitleBar(){
		titleView = (TitleView)findViewById(R.id.title_view);
		titleView.setTitle(R.string.self_invest_record_title_bar);
		titleView.setTitleColor();
		titleView.setLeftButton(R.string.back_button, new RecordBackListener(this));
		// A screenWidth that does not parse as an integer throws NumberFormatException. For widths
		// of 500 or less the title becomes 20sp; the sizes assigned here equal their defaults.
		if (Integer.parseInt(getApp().getConfig().getValue("screenWidth")) <= 500){
			((TextView)findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
			titleSize = 18.0f;
			itemSize = 12.0f;
		}
	}
	
	public static void refreshLastUpdated(SelfInvestRecordActivity activity){
		activity.updateLastUpdatedLabel();
	}
	
	private void updateLastUpdatedLabel(){
		String lastUpdateTxt = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(lastUpdateTxt);
	}
	
	/**
	 * Returns an empty string for 0. The only caller passes the current time.
	 */
	private String formatTime(long time){
		return time == 0 ? "" : dateFormat.format(new Date(time));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.self_invest_button1:
			tabGroup.setTintColor(Color.rgb(0xfd, 0x53, 0x53), Color.rgb(0xff, 0xff, 0xff));
			recordType = 1;
			adapter.recordType = 1;
			((TextView)findViewById(R.id.self_invest_record_moneytype)).setText(R.string.invest_moneytype_profit);
			break;
		case R.id.self_invest_button2:
			tabGroup.setTintColor(Color.rgb(0xfd, 0x53, 0x53), Color.rgb(0xff, 0xff, 0xff));
			recordType = 2;
			adapter.recordType = 2;
			((TextView)findViewById(R.id.self_invest_record_moneytype)).setText(R.string.invest_moneytype_location);
			break;
		}
		firstLoad = true;
		canLoadMore = true;
		hasMore = true;
		pageNum = 1;
		recordList.clear();
		adapter.notifyDataSetChanged();
		if (!initDone)
			new RecordLoadTask(this).execute();
	}
}
