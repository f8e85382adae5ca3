/*
 * Shows the user's asset and credit summary: nine money figures read from a UserInfo object passed
 * in the launching intent and formatted with MoneyFormatter2. onCreate finds the views, attaches a
 * click listener to the asset block and then fills in the figures. The title bar gets a back
 * button wired to AssetTitleBackListener.
 */
package com.android.beikejinfu.selfcenter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.UserInfo;
import com.android.beikejinfu.lib.ui.TitleView;

import unnamed.AssetDetailClickListener;
import unnamed.AssetLayoutClickListener;
import unnamed.AssetTitleBackListener;
import unnamed.MoneyFormatter2;

public class TotalAssetMainActivity extends BaseActivity {
	private RelativeLayout assetLayout;
	private TextView totalAssetView,  //总资产
					 unavailAssetView,
					 totalRevenueView, //累计收益
					 unreceivedAssetView, //待收本金
					 unrepayedAssetView, //待还本金
					 creditMoneyView,//总授信额度
					 usedCreditMoneyView, //已用授信额度
					 unrepayedInterestView, //待还利息
					 unreceivedInterestView; //待收利息
	
	private TitleView titleView;

	/**
	 * Both listeners are built during field initialisation with this activity, before onCreate
	 * runs. Of the two, only assetClickListener is attached, in bindClickListeners.
	 */
	private View.OnClickListener assetClickListener = new AssetLayoutClickListener(this);
	private View.OnClickListener detailClickListener = new AssetDetailClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.self_asset_manage);
		initViews();
		bindClickListeners();
        bindUserInfo();
	}
	
	private void bindClickListeners(){
        assetLayout.setOnClickListener(assetClickListener);
    }
	
	private void initViews(){
		assetLayout = (RelativeLayout)findViewById(R.id.asset_text);
		
		totalAssetView = (TextView)findViewById(R.id.self_total_asset);
		unavailAssetView = (TextView)findViewById(R.id.self_unavailable_asset);
		totalRevenueView = (TextView)findViewById(R.id.self_revenue_asset);
		unreceivedAssetView = (TextView)findViewById(R.id.self_unreceived_asset);
		unrepayedAssetView = (TextView)findViewById(R.id.self_unrepayed_asset);
		
		creditMoneyView = (TextView)findViewById(R.id.self_credit_money);
		usedCreditMoneyView = (TextView)findViewById(R.id.self_use_credit_money);		
		unrepayedInterestView = (TextView)findViewById(R.id.self_unrepayed_credit_interest);
		unreceivedInterestView = (TextView)findViewById(R.id.self_unreceived_credit_interest);
		
		initTitleBar();
		// A screenWidth that does not parse as an integer throws NumberFormatException; at 500 or
		// less the title text is set to 20sp.
		if (Integer.parseInt(getApp().getConfig().getValue("screenWidth")) <= 500){
			((TextView)findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		}
	}
	
	/**
	 * The intent must carry a UserInfo under this key. If it does not, getSerializableExtra
	 * returns null and the first getter call throws NullPointerException. Each field is formatted
	 * by MoneyFormatter2 before it is shown.
	 */
	private void bindUserInfo(){
		UserInfo userInfo = (UserInfo)getIntent().getSerializableExtra("com.qianbaomu.view.ser");
		totalAssetView.setText(MoneyFormatter2.format(userInfo.getTotal_asset()));
		unavailAssetView.setText(MoneyFormatter2.format(userInfo.getUnavail_asset()));
		totalRevenueView.setText(MoneyFormatter2.format(userInfo.getTotal_revenue()));
		unreceivedAssetView.setText(MoneyFormatter2.format(userInfo.getUnreceived_asset()));
		unrepayedAssetView.setText(MoneyFormatter2.format(userInfo.getUnrepayed_asset()));
		
		creditMoneyView.setText(MoneyFormatter2.format(userInfo.getCredit_money()));
		usedCreditMoneyView.setText(MoneyFormatter2.format(userInfo.getUse_credit_money()));
		
		unrepayedInterestView.setText(MoneyFormatter2.format(userInfo.getUnrepayed_interest()));
		unreceivedInterestView.setText(MoneyFormatter2.format(userInfo.getUnreceived_interest()));
	}
	
	private void initTitleBar(){
		titleView = (TitleView)findViewById(R.id.title_view);
		titleView.setTitle(R.string.total_asset_manage_main_title);
		titleView.setTitleColor();
		titleView.setLeftButton(R.id.self_asset_manage_title_bk, new AssetTitleBackListener(this));
	}
}
