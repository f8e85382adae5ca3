/*
 * Shows a paged list of HongBao entries in a list that loads more rows on scroll, filtered by one
 * of four tabs. The list, adapter, refresh view and paging flags are private, but static accessors
 * expose them so that HongBaoLoadTask and HongBaoRefreshListener can read and update them.
 * onCreate runs loadConfig and then initViews. initViews wires the tabs and the adapter, then
 * starts the first refresh. From then on, each tab change clears the list, resets paging and runs
 * a new HongBaoLoadTask.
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
import com.android.beikejinfu.domain.HongBao;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.lib.ui.SegmentedGroup;
import com.android.beikejinfu.lib.ui.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.HongBaoAdapter;
import unnamed.HongBaoBackListener;
import unnamed.HongBaoLoadTask;
import unnamed.HongBaoRefreshListener;
import unnamed.StringDecoder;

public class SelfHongBaoActivity extends BaseActivity implements OnCheckedChangeListener{
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private SegmentedGroup tabGroup;
	private TitleView titleView;
	
	private List<String> stringList;
	private String [] configValues;
	private String rewardUrl;
	private int pageIndex;
	
	/**
	 * Backing list shared with the adapter, which is built with this same instance, so clearing it
	 * and calling notifyDataSetChanged empties the visible list.
	 */
	private ArrayList<HongBao> hongBaoList = new ArrayList<HongBao>();
	private HongBaoAdapter adapter = null;
	private boolean firstLoad = true;
	/**
	 * Read and written here only through the static getLoadOffset and setLoadOffset accessors.
	 */
	private int loadOffset = 0;
	
	/**
	 * Public so code outside the class can advance it; onCheckedChanged puts it back to 1 on every
	 * tab change.
	 */
	public int pageNum = 1;
	public int filterType = 0;
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * itemSize is passed to the adapter constructor, which runs after initTitleBar, so the
	 * small-screen values set there are the ones the adapter receives.
	 */
	private float titleSize = 18, itemSize = 12;
	
	/**
	 * A tab change sets hasMore and canLoadMore back to true but leaves refreshPending as it is.
	 */
	private boolean hasMore = true, refreshPending = false, canLoadMore = true;
	// true until the views are set up, so the initial tab check does not start a load
	private boolean initDone = true;
	/**
	 * Set by onCheckedChanged to 0, 1, 2 or 4 depending on the tab, and read by getStatusFilter.
	 */
	private int statusFilter = 0;
	
	public static ArrayList getHongBaoList(SelfHongBaoActivity activity){
		return activity.hongBaoList;
	}
	
	public static HongBaoAdapter getHongBaoAdapter(SelfHongBaoActivity activity){
		return activity.adapter;
	}
	
	public static PullToRefreshListView getRefreshListView(SelfHongBaoActivity activity){
		return activity.refreshListView;
	}
	
	public static boolean isFirstLoad(SelfHongBaoActivity activity){
		return activity.firstLoad;
	}
	
	public static void setFirstLoad(SelfHongBaoActivity activity, boolean firstLoad){
		activity.firstLoad = firstLoad;
	}
	
	public static void setLoadOffset(SelfHongBaoActivity activity, int offset){
		activity.loadOffset = offset;
	}
	
	public static int getLoadOffset(SelfHongBaoActivity activity){
		return activity.loadOffset;
	}
	
	public static String getRewardUrl(SelfHongBaoActivity activity){
		return activity.rewardUrl;
	}
	
	public static void setHasMore(SelfHongBaoActivity activity, boolean hasMore){
		activity.hasMore = hasMore;
	}
	
	public static boolean isHasMore(SelfHongBaoActivity activity){
		return activity.hasMore;
	}
	
	public static void setRefreshPending(SelfHongBaoActivity activity, boolean refreshPending){
		activity.refreshPending = refreshPending;
	}
	
	public static boolean isRefreshPending(SelfHongBaoActivity activity){
		return activity.refreshPending;
	}
	
	public static void setCanLoadMore(SelfHongBaoActivity activity, boolean canLoadMore){
		activity.canLoadMore = canLoadMore;
	}
	
	public static boolean isCanLoadMore(SelfHongBaoActivity activity){
		return activity.canLoadMore;
	}
	
	public static int getStatusFilter(SelfHongBaoActivity activity){
		return activity.statusFilter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.self_hongbao_main);
		
		loadConfig();
		initViews();
	}

	private void loadConfig(){
		stringList = new ArrayList<String>();
		configValues = new String[0];
		
		pageIndex = 1;
		rewardUrl = "https://www.lender.example/api/getReward.html";
		// The empty array set just above is replaced here by the shared StringDecoder.values
		// array.
		configValues = StringDecoder.values;
		Log.d("SelfInvestRecordActivity", "Get Local Config ");
	}
	
	/**
	 * initTitleBar runs first so itemSize is final before the adapter is built. The adapter must
	 * exist before tabGroup.check, because that call fires onCheckedChanged, which calls
	 * adapter.notifyDataSetChanged.
	 */
	private void initViews(){
		initTitleBar();
		tabGroup = (SegmentedGroup)findViewById(R.id.segmented_group);
		refreshListView = (PullToRefreshListView)findViewById(R.id.record_list);
		
		// Pull-to-refresh and pull-load are both off and scroll-load is on, so further pages are
		// requested by scrolling to the bottom.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(false);
		
		adapter = new HongBaoAdapter(this, R.layout.view_hongbao_item, 
				hongBaoList, itemSize);
		listView = refreshListView.getRefreshableView();
		
		tabGroup.setOnCheckedChangeListener(this);
		// The listener is already attached, so this check runs onCheckedChanged with statusFilter
		// 0. Because initDone is still true at this point, that call does not start a load task.
		tabGroup.check(R.id.self_reward_button1);
		listView.setAdapter(adapter);
		
		refreshListView.setOnRefreshListener(new HongBaoRefreshListener(this));
		updateLastUpdatedLabel();
		refreshListView.startRefreshing(true, 500);
		// After this line, every tab change starts its own HongBaoLoadTask.
		initDone = false;
	}
	
	private void initTitleBar(){
		titleView = (TitleView)findViewById(R.id.title_view);
		titleView.setTitle(R.string.self_hongbao_title_string);
		titleView.setTitleColor();
		titleView.setLeftButton(R.string.back_button, new HongBaoBackListener(this));
		// screenWidth comes from the app config as a string. A value that does not parse as an
		// integer makes parseInt throw NumberFormatException. At 500 or less the title shrinks to
		// 20sp, and the item and title sizes are set to the same values as their defaults.
		if (Integer.parseInt(getApp().getConfig().getValue("screenWidth")) <= 500){
			((TextView)findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
			titleSize = 18.0f;
			itemSize = 12.0f;
		}
	}
	
	/**
	 * Static wrapper so that classes outside the activity can refresh the label.
	 */
	public static void refreshLastUpdated(SelfHongBaoActivity activity){
		activity.updateLastUpdatedLabel();
	}
	
	private void updateLastUpdatedLabel(){
		String lastUpdateTxt = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(lastUpdateTxt);
	}
	
	/**
	 * Returns an empty string for 0. The only caller passes System.currentTimeMillis(), so the
	 * label always gets a formatted time.
	 */
	private String formatTime(long time){
		return time == 0 ? "" : dateFormat.format(new Date(time));
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.self_reward_button1:
			tabGroup.setTintColor(Color.rgb(0xfd, 0x53, 0x53), Color.rgb(0xff, 0xff, 0xff));
			statusFilter = 0;
			break;
		case R.id.self_reward_button2:
			tabGroup.setTintColor(Color.rgb(0xfd, 0x53, 0x53), Color.rgb(0xff, 0xff, 0xff));
			statusFilter = 1;
			break;
		case R.id.self_reward_button3:
			tabGroup.setTintColor(Color.rgb(0xfd, 0x53, 0x53), Color.rgb(0xff, 0xff, 0xff));
			statusFilter = 2;
			break;
		case R.id.self_reward_button4:
			tabGroup.setTintColor(Color.rgb(0xfd, 0x53, 0x53), Color.rgb(0xff, 0xff, 0xff));
			statusFilter = 4;
			break;
		}
		firstLoad = true;
		canLoadMore = true;
		hasMore = true;
		pageNum = 1;
		hongBaoList.clear();
		adapter.notifyDataSetChanged();
		if (!initDone)
			new HongBaoLoadTask(this).execute();
	}
}
