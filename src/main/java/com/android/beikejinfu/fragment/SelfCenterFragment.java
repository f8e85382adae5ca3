/*
 * Shows the signed-in user's account figures on a pull-to-refresh screen. onActivityCreated
 * injects the annotated views, sets up the title bar, fills in the endpoint URLs and registers
 * this fragment as the scroll view's refresh listener. onStart runs a LoadAccountTask when the
 * config store marks the user as logged in, and each pull-down runs another. applyAccountInfo
 * copies an account JSON object into a UserInfo. updateAssetViews then formats those values into
 * the text views and keeps numeric copies in fields.
 */
package com.android.beikejinfu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.RechargeActivity;
import com.android.beikejinfu.WZDApplication;
import com.android.beikejinfu.WithdrawActivity;
import com.android.beikejinfu.domain.UserInfo;
import com.android.beikejinfu.lib.ui.PullDownScrollView;
import com.android.beikejinfu.lib.ui.TitleView;
import com.android.beikejinfu.main.MainActivity;
import com.android.beikejinfu.selfcenter.InvestListActivity;
import com.android.beikejinfu.selfcenter.SelfHongBaoActivity;
import com.android.beikejinfu.selfcenter.SelfInvestRecordActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MyClickListener;
import unnamed.RefreshRunnable;
import unnamed.RightButtonListener;
import unnamed.LoadAccountTask;
import unnamed.PullDownElasticHeader;
import unnamed.PullDownRefreshListener;
import unnamed.MoneyFormatter;

public class SelfCenterFragment extends Fragment implements PullDownRefreshListener {
	private FragmentActivity activity;
	private View rootView;
	@ViewInject(R.id.title_view)
	private TitleView titleView;
	@ViewInject(R.id.scroll_view)
	private PullDownScrollView scrollView;
	@ViewInject(R.id.total_asset) 
	private TextView totalAssetView;
	@ViewInject(R.id.unreceived_interest) 
	private TextView unreceivedInterestView;
	@ViewInject(R.id.total_revenue) 
	private TextView totalRevenueView;
	@ViewInject(R.id.avail_asset) 
	private TextView availAssetView;
	@ViewInject(R.id.unreceived_asset) 
	private TextView unreceivedAssetView;
	public boolean refreshing = false;
	private AlertDialog dialog;
	
	private String accountUrl;
	private String exitUrl;
	private String autoInvestUrl;
	
	private String userId;
	private double availAsset;
	private double unreceivedAsset;
	private double lastAvailAsset;
	private double unavailAsset;
	private double totalAsset;
	
	private UserInfo userInfo = new UserInfo();
	/**
	 * Built with this fragment as its argument while the instance is being constructed, so it
	 * exists before any lifecycle callback runs.
	 */
	public View.OnClickListener clickListener = new MyClickListener(this);
	private Runnable refreshRunnable = new RefreshRunnable(this);
	
	private SharedPreferences prefs;

	/**
	 * The static accessors from here down return private fields for a given fragment, so code
	 * outside the class can read them without instance getters.
	 */
	public static FragmentActivity getHostActivity(SelfCenterFragment fragment) {
		return fragment.activity;
	}

	public static PullDownScrollView getScrollView(SelfCenterFragment fragment) {
		return fragment.scrollView;
	}

	public static AlertDialog getDialog(SelfCenterFragment fragment) {
		return fragment.dialog;
	}

	public static String getAccountUrl(SelfCenterFragment fragment) {
		return fragment.accountUrl;
	}

	public static String getExitUrl(SelfCenterFragment fragment) {
		return fragment.exitUrl;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself, and attaching it here would give the view two parents.
		return inflater.inflate(R.layout.self_center_content_fragment, container, false);	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    Log.d("SelfCenter Fragment", "created");
		super.onActivityCreated(savedInstanceState);
		// getView is only non-null after onCreateView has returned, which is why the view root is
		// read here rather than in onAttach.
		rootView = getView();
		activity = getActivity();
		// Injection must come before initTitleBar, adjustTitleTextSize and setRefreshListener,
		// because they use injected fields that would still be null.
		ViewUtils.inject(this, rootView);
		prefs = activity.getSharedPreferences(
				getString(R.string.beike_account_pref), Context.MODE_PRIVATE);
		initTitleBar();
		adjustTitleTextSize();
		initUrls();
		scrollView.setRefreshListener(this);
		scrollView.setPullDownElastic(new PullDownElasticHeader(activity));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		((MainActivity) activity).isLoggedIn();
		
		String isLogin = (((WZDApplication) activity.getApplicationContext())
				.getConfigStore()).get("isLogin");
		// Only the exact string "1" starts a load, so a missing key or any other value leaves the
		// figures as they already are.
		if (isLogin != null && isLogin.equals("1")) {
			new LoadAccountTask(this).execute(new Void[0]);
		}		
	}

	private void initTitleBar() {
		titleView.setTitle(R.string.account_title);
		titleView.setTitleColor();
		titleView.setTitleBackgroundColor(getResources().getColor(R.color.title_gradient_mytab), 50);
		titleView.initButtons();
		titleView.setRightButton(new RightButtonListener(this));	
	}

	/**
	 * Bound by ViewUtils.inject. bids_layout and risk_layout are bound but reach the default
	 * branch, so intent stays null and nothing starts for them.
	 */
	@OnClick({R.id.charge_layout, R.id.bids_layout, R.id.record_layout, R.id.hongbao_layout,
		R.id.risk_layout, R.id.billall_layout, R.id.draw_layout})
	private void clickListenerBtnMy(View view) {
		Intent intent = null;
		switch (view.getId()){
			case R.id.charge_layout:
				intent = new Intent(activity, RechargeActivity.class);
				break;

			case R.id.billall_layout:
					{
						intent = new Intent();
						intent.setClass(activity, InvestListActivity.class);
					}
				break;

			case R.id.record_layout:
					intent = new Intent(activity, SelfInvestRecordActivity.class);
				break;

			case R.id.draw_layout:
					intent = new Intent(activity, WithdrawActivity.class);
				break;

			case R.id.hongbao_layout:
					intent = new Intent(activity, SelfHongBaoActivity.class);
				break;

			default:
				break;
		}

		if (intent != null) {
			startActivity(intent);
		}
	}

	private void adjustTitleTextSize() {
		// parseInt throws NumberFormatException if the stored screenWidth is missing or not
		// numeric. For example, 480 switches the title to 20sp, while 720 keeps the layout's size.
		int screenWidth = Integer
				.parseInt((((WZDApplication) activity
						.getApplicationContext()).getConfigStore())
						.get("screenWidth"));
		if (screenWidth <= 500) {
			TextView titleTextView = (TextView) rootView
					.findViewById(R.id.text_title);
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
	}

	/**
	 * Fixed endpoints. accountUrl and exitUrl can be read from outside through the static
	 * accessors.
	 */
	private void initUrls() {
		accountUrl = "https://www.lending-app.example/api/account.html";
		exitUrl = "https://www.lending-app.example/api/exit.html";
		autoInvestUrl = "https://www.lending-app.example/api/setAutoTou.html";
	}
	
	/**
	 * Each getDouble throws JSONException if its key is missing or not numeric. The catch then
	 * skips updateAssetViews, so the views keep their old text, while fields set before the
	 * failing key are already stored in userInfo. Because it sets view text, this must be called
	 * on the main thread.
	 */
	public void applyAccountInfo(JSONObject accountInfo) {
		try {
			userInfo.setUser_name(((WZDApplication) activity.getApplicationContext())
          		  .getConfigStore().get("userRealName"));
			userInfo.setUserId(((WZDApplication) activity.getApplicationContext())
          		  .getConfigStore().get("userId"));
			userInfo.setAvatar_url("");
			userInfo.setTotal_revenue(accountInfo.getDouble("interestMoney"));
			userInfo.setTotal_asset(accountInfo.getDouble("totalMoney"));
			userInfo.setUnreceived_asset(accountInfo.getDouble("assetsHeld"));
			userInfo.setAvail_asset(accountInfo.getDouble("usableMoney"));
			userInfo.setUnreceived_interest(accountInfo.getDouble("dueinInterest"));
			userInfo.setUnavail_asset(accountInfo.getDouble("freezeMoney"));
			updateAssetViews();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void updateAssetViews() {
		totalAssetView.setText(MoneyFormatter.format(userInfo.getTotal_asset()));
		unreceivedInterestView.setText(MoneyFormatter.format(
				userInfo.getUnreceived_interest()));
		totalRevenueView.setText(MoneyFormatter.format(userInfo.getTotal_revenue()));
		availAssetView.setText(MoneyFormatter.format(userInfo.getAvail_asset()));
		// Both availAsset and lastAvailAsset receive the same value, so they are equal after every
		// update.
		availAsset = userInfo.getAvail_asset();
		lastAvailAsset = userInfo.getAvail_asset();
		unavailAsset = userInfo.getUnavail_asset();
		totalAsset = userInfo.getTotal_asset();
		unreceivedAssetView.setText(MoneyFormatter.format(
				userInfo.getUnreceived_asset()));
		unreceivedAsset = userInfo.getUnreceived_asset();
		userId = userInfo.getUserId();
	}

	@Override
	public void onRefresh(PullDownScrollView view) {
		// Every pull starts a fresh task, and nothing here checks whether an earlier load is still
		// running.
		new LoadAccountTask(this).execute(new Void[0]);	
	}
}
