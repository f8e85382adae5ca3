/*
 * Shows a paged list of TotalAsset entries that loads further pages on scroll, with no tabs or
 * filters. Static accessors hand the list, adapter, refresh view, account URL and paging flags to
 * AssetDetailRefreshListener and the other helpers outside the class. onCreate sets the URL,
 * builds the title bar and the list, then starts the first refresh. Paging state such as pageNum,
 * firstLoad and hasMore lives here but is advanced only by those external callers.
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
import com.android.beikejinfu.domain.TotalAsset;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.lib.ui.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AssetDetailAdapter;
import unnamed.AssetDetailBackListener;
import unnamed.AssetDetailRefreshListener;

public class TotalAssetDetailActivity extends BaseActivity{
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private TitleView titleView;
	
	private String accountUrl;
	private int pageIndex;
	
	/**
	 * The same instance the adapter displays, so changes made through getAssetList appear once the
	 * adapter is notified.
	 */
	private ArrayList<TotalAsset> assetList = new ArrayList<TotalAsset>();
	private AssetDetailAdapter adapter = null;
	private boolean firstLoad = true;
	/**
	 * Read and written here only through getLoadOffset and setLoadOffset.
	 */
	private int loadOffset = 0;
	
	/**
	 * Public so the loading code can advance it; it starts at 1.
	 */
	public int pageNum = 1;
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * itemSize defaults to 16, and initTitleBar lowers it to 14 on narrow screens before the
	 * adapter receives it.
	 */
	private float titleSize = 18, itemSize = 16;
	
	private boolean hasMore = true, refreshPending = false, canLoadMore = true;

	public static ArrayList getAssetList(TotalAssetDetailActivity activity){
		return activity.assetList;
	}
	
	public static AssetDetailAdapter getAssetAdapter(TotalAssetDetailActivity activity){
		return activity.adapter;
	}
	
	public static PullToRefreshListView getRefreshListView(TotalAssetDetailActivity activity){
		return activity.refreshListView;
	}
	
	public static boolean isFirstLoad(TotalAssetDetailActivity activity){
		return activity.firstLoad;
	}
	
	public static void setFirstLoad(TotalAssetDetailActivity activity, boolean firstLoad){
		activity.firstLoad = firstLoad;
	}
	
	public static void setLoadOffset(TotalAssetDetailActivity activity, int offset){
		activity.loadOffset = offset;
	}
	
	public static int getLoadOffset(TotalAssetDetailActivity activity){
		return activity.loadOffset;
	}

	public static String getAccountUrl(TotalAssetDetailActivity activity){
		return activity.accountUrl;
	}
	
	public static void setHasMore(TotalAssetDetailActivity activity, boolean hasMore){
		activity.hasMore = hasMore;
	}
	
	public static boolean isHasMore(TotalAssetDetailActivity activity){
		return activity.hasMore;
	}
	
	public static void setCanLoadMore(TotalAssetDetailActivity activity, boolean canLoadMore){
		activity.canLoadMore = canLoadMore;
	}
	
	public static boolean isCanLoadMore(TotalAssetDetailActivity activity){
		return activity.canLoadMore;
	}
	
	public static void setRefreshPending(TotalAssetDetailActivity activity, boolean refreshPending){
		activity.refreshPending = refreshPending;
	}
	
	public static boolean isRefreshPending(TotalAssetDetailActivity activity){
		return activity.refreshPending;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_total_asset_detail);
		
		loadConfig();
		initViews();
	}
	
	private void loadConfig(){
		pageIndex = 1;
		accountUrl = "https://www.lender.example/api/accountLog.html";

		Log.d("TotalAssetDetailActivity", "Get Local Url ");
	}
	
	/**
	 * initTitleBar runs before the adapter is built so the adapter gets the final itemSize. For
	 * example, with a screenWidth of 480 the adapter is built with 14, and with 720 it is built
	 * with 16.
	 */
	private void initViews(){
		initTitleBar();

		refreshListView = (PullToRefreshListView)findViewById(R.id.view_asset_detail_list);
		
		// Pull gestures are off and scroll-load is on, so further pages are requested by reaching
		// the end of the list.
		refreshListView.setPullRefreshEnabled(false);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		
		adapter = new AssetDetailAdapter(this, R.layout.view_asset_detail_item, 
				assetList, itemSize);
		listView = refreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		
		refreshListView.setOnRefreshListener(new AssetDetailRefreshListener(this));
		updateLastUpdatedLabel();
		// The first page is requested here; no other shown code starts a load.
		refreshListView.startRefreshing(true, 500);
	}
	
	private void initTitleBar(){
		titleView = (TitleView)findViewById(R.id.title_view);
		titleView.setTitle(R.string.total_asset_detail_title_bar);
		titleView.setTitleColor();
		titleView.setLeftButton(R.string.back_button, new AssetDetailBackListener(this));
		// A screenWidth that is not an integer makes parseInt throw NumberFormatException. At 500
		// or less, the title drops to 20sp and list items to 14.
		if (Integer.parseInt(getApp().getConfig().getValue("screenWidth")) <= 500){
			((TextView)findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
			titleSize = 18.0f;
			itemSize = 14.0f;
		}
	}
	
	/**
	 * Static wrapper so the refresh listener outside this class can update the label.
	 */
	public static void refreshLastUpdated(TotalAssetDetailActivity activity){
		activity.updateLastUpdatedLabel();
	}
	
	private void updateLastUpdatedLabel(){
		String lastUpdateTxt = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(lastUpdateTxt);
	}
	
	/**
	 * Returns an empty string only for 0. The one caller passes System.currentTimeMillis().
	 */
	private String formatTime(long time){
		return time == 0 ? "" : dateFormat.format(new Date(time));
	}
}
