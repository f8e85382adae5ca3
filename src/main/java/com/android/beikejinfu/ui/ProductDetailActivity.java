/*
 * Shows one product. The summary passed as the extra "fp" fills the screen at once, and the full
 * detail is requested on every resume through ProductDetailCallback. Buying is gated by
 * buyEnabled; in this class, BuyCountdownTimer.onFinish is the only place that sets it and the
 * only place that makes this activity the buy button's click listener. The other rows open the
 * introduction, the contract template and the investment records from the loaded detail. A buy tap
 * hands the target activity name, the detail and a login intent to LoginInterceptor. Destroying
 * the page refreshes the main activity.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.interceptor.LoginInterceptor;
import com.android.beikejinfu.model.FinancialProductDetail;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.ToastUtils;
import com.android.beikejinfu.view.DetailPopupWindow;

public class ProductDetailActivity extends SwipeBackActivity implements View.OnClickListener {

	private AppContext app;
	/**
	 * Set at the end of onCreate, so the onResume that follows it, and every later one, reloads
	 * the detail after the views exist.
	 */
	private boolean dataLoaded = false;

	Activity activity;
	TextView buyButton, rate1Text, rate2Text, minMoneyText, timesText, moneyText, remainingText, payTypeText,
			expireTimeText, progressText, isTransferText, pubOrgText;
	private TextView noBuyButton;
	String pubOrg = "";
	ImageView iconXl, riskIcon;
	ProgressBar progressBar;
	boolean buyEnabled = false;
	DetailPopupWindow detailPopup;
	FinancialProductIndex productItem;
	FinancialProductDetail product;
	private LoginInterceptor loginInterceptor;
	private LinearLayout popupWindow;
	
	private RelativeLayout protocolLayout;
	private RelativeLayout contractLayout;
	private RelativeLayout recordLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_n);
		productItem = (FinancialProductIndex) getIntent().getSerializableExtra("fp");
		// A missing "fp" extra leaves productItem null, and this line throws.
		Logger.e(productItem.toString());
		activity = this;
		app = (AppContext) getApplicationContext();
		loginInterceptor = new LoginInterceptor(app, this);
		initViews();
		dataLoaded = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (dataLoaded) {
			loadProductDetail();
		}
	}

	private void initViews() {
		initTitle(productItem.getTitle());
		rate1Text = (TextView) findViewById(R.id.rate1);
		rate1Text.setText(productItem.getRate1());
		rate2Text = (TextView) findViewById(R.id.rate2);
		rate2Text.setText(productItem.getRate2());
		minMoneyText = (TextView) findViewById(R.id.min_money);
		minMoneyText.setText(productItem.getMin());
		timesText = (TextView) findViewById(R.id.times);
		timesText.setText(productItem.getTimes());
		progressText = (TextView) findViewById(R.id.progressText);
		// getProgress is used as a whole percent; for example, 45 shows "45%" and sets the bar to
		// 45.
		progressText.setText(productItem.getProgress() + "%");
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setProgress(productItem.getProgress());
		remainingText = (TextView) findViewById(R.id.remaining);
		moneyText = (TextView) findViewById(R.id.money);
		payTypeText = (TextView) findViewById(R.id.payType);
		expireTimeText = (TextView) findViewById(R.id.expireTime);
		isTransferText = (TextView) findViewById(R.id.istransfer);
		pubOrgText = (TextView) findViewById(R.id.pub_org);

		iconXl = (ImageView) findViewById(R.id.icon_xl);
		riskIcon = (ImageView) findViewById(R.id.risk);
		popupWindow = (LinearLayout) findViewById(R.id.popupwindow);

		buyButton = (TextView) findViewById(R.id.product_detail_buy);
		noBuyButton = (TextView) findViewById(R.id.product_detail_nobuy);
		
		protocolLayout = (RelativeLayout) findViewById(R.id.product_detail_protocol);
		protocolLayout.setOnClickListener(this);
		contractLayout = (RelativeLayout) findViewById(R.id.product_detail_contract_protocol);
		contractLayout.setOnClickListener(this);
		recordLayout = (RelativeLayout) findViewById(R.id.product_detail_invest_record);
		recordLayout.setOnClickListener(this);
		
		// Only the buy button starts visible; share and the nobuy button are hidden.
		findViewById(R.id.share).setVisibility(View.INVISIBLE);
		noBuyButton.setVisibility(View.INVISIBLE);
		buyButton.setVisibility(View.VISIBLE);
		popupWindow.setOnClickListener(new ShowPopupClickListener(this));
		
	}

	private void loadProductDetail() {
		// The detail is looked up by the id of the summary from the intent.
		app.requestProductDetail(productItem.getId(), new ProductDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_detail_buy:
			// Taps before the countdown finishes do nothing.
			if (buyEnabled) {
				dataLoaded = true;
				Bundle bundle = new Bundle();
				// Passes the loaded detail, not productItem, under "fp", the key
				// ProductToBuyActivity reads. The login intent carries params 1001 and
				// isNeedNotify.
				bundle.putSerializable("fp", product);
				Intent loginIntent = new Intent(activity, AccountLoginActivity.class);
				loginIntent.putExtra("params", 1001);
				loginIntent.putExtra("isNeedNotify", true);
				loginInterceptor.startWithLoginCheck(activity, "com.android.beikejinfu.ui.ProductToBuyActivity", bundle,
						loginIntent);
			}
			break;
		case R.id.product_detail_protocol:
			// These cases read product, the loaded detail, not productItem from the intent; taps
			// before it loads do nothing.
			if (product != null)
				ActivityNavigator.openProductInstructionPage(activity, "项目介绍", product.getDetail());
			break;
		case R.id.product_detail_contract_protocol:
			if (product != null)
				ActivityNavigator.openTradingInstruction(activity, "协议范本", product.getProtocolUrl());
			break;
		case R.id.product_detail_invest_record:
			if (product != null)
				ActivityNavigator.openInvestRecord(activity, product.getId());
			break;
		case R.id.share:
			ToastUtils.show(activity, "share");
			break;
		default:
			break;
		}
	}

	/**
	 * onFinish enables buying when the start time comes.
	 */
	class BuyCountdownTimer extends CountDownTimer {

		public BuyCountdownTimer(long millisInFuture, long countDownInterval) {
			// onTick does nothing, so the timer only matters when it reaches zero.
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			buyEnabled = true;
			buyButton.setText("立即购买");
			buyButton.setOnClickListener(ProductDetailActivity.this);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the main activity to refresh whenever this page is destroyed.
		app.getMainActivity().refresh();
	}
}
