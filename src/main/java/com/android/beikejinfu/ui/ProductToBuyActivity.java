/*
 * Runs the purchase form for the FinancialProductDetail passed as "fp". The amount starts at the
 * product minimum, and the seek bar adds whole steps of getIncrease on top, up to what the
 * remaining raise allows. updateEarnings recomputes the estimated interest for a given amount.
 * Buying needs the agreement box checked. It sends the amount plus the checkIds returned through
 * onActivityResult from the page opened by openRedEnvelope.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.FinancialProductDetail;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ToastUtils;

public class ProductToBuyActivity extends SwipeBackActivity implements View.OnClickListener {

	Activity activity;
	private TextView totalMoneyText, redTotalText, titleText, remainingText, payTypeText, timesText, minText,
			increaseText, usableMoneyText, minMoneyText, earningsText;
	EditText buyMoneyInput;
	InputMethodManager inputMethodManager;
	SeekBar seekBar;
	LinearLayout layout;
	private CheckBox agreementCheck;
	private int remainMoney = 0; // 投资后的最大剩余可投金额
	/**
	 * Empty until the page opened by openRedEnvelope returns checkIds; it is sent as is with the
	 * purchase.
	 */
	private String checkIds = "";
	private int maxProgress = 0;
	int buyMoney = 0;
	boolean amountFocused = false;
	FinancialProductDetail product;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_tobuy_n);
		activity = this;
		product = (FinancialProductDetail) getIntent().getSerializableExtra("fp");
		initViews();
	}

	private void initViews() {
		initTitle("购买");
		agreementCheck = (CheckBox) findViewById(R.id.xieyi_check);
		redTotalText = (TextView) findViewById(R.id.redTotal);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(product.getTitle());
		remainingText = (TextView) findViewById(R.id.remaining);
		remainingText.setText(product.getSurplusRaise()+"");
		payTypeText = (TextView) findViewById(R.id.payType);
		payTypeText.setText(product.getPayInterestType());
		timesText = (TextView) findViewById(R.id.times);
		timesText.setText(product.getTimes()+"天");
		minText = (TextView) findViewById(R.id.min);
		minText.setText(product.getMin()+"元");
		increaseText = (TextView) findViewById(R.id.increase);
		increaseText.setText(product.getIncrease()+"元");
		
		usableMoneyText = (TextView) findViewById(R.id.usableMoney);
		usableMoneyText.setText(appContext.getUsableMoney() + "");
		buyMoneyInput = (EditText) findViewById(R.id.buyMoney);
		buyMoney = Integer.parseInt(product.getMin());
		buyMoneyInput.setText(buyMoney + "");
		
		// getRate1 and getRate2 are joined as strings and parsed as one percentage, then scaled by
		// amount times days over 365. For example, if the joined text reads 8.5, buying 1000 for
		// 90 days gives 8.5/100*90000/365 ≈ 20.96.
		double interest = Double.parseDouble(product.getRate1()+product.getRate2()) / 100 * (buyMoney * Integer.parseInt(product.getTimes())) / 365;
		earningsText = (TextView) findViewById(R.id.earnings);
		earningsText.setText(StringUtils.formatMoney(interest));

		// Surplus left once the minimum is bought; totalMoney shows it plus the minimum again,
		// which is the whole surplus as an int.
		remainMoney = (int) (product.getSurplusRaise() - buyMoney);
		totalMoneyText = (TextView) findViewById(R.id.totalMoney);
		totalMoneyText.setText((remainMoney + buyMoney) + "");
		minMoneyText = (TextView) findViewById(R.id.minMoney);
		minMoneyText.setText(product.getMin()+"");
		findViewById(R.id.protocol_contract).setOnClickListener(this);
		findViewById(R.id.rl6).setOnClickListener(this);
		findViewById(R.id.product_tobuy).setOnClickListener(this);

		seekBar = (SeekBar) findViewById(R.id.seekbar);
		// Counts seek steps of one increase each; for example, a surplus of 50000, a minimum of
		// 1000 and an increase of 100 give 490 steps.
		maxProgress = (int) (remainMoney / product.getIncrease());
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		layout = (LinearLayout) findViewById(R.id.layout);
		buyMoneyInput.addTextChangedListener(new AmountTextWatcher(this));
		buyMoneyInput.setOnFocusChangeListener(new AmountFocusListener(this));
		layout.setOnTouchListener(new HideKeyboardTouchListener(this));
		seekBar.setMax(maxProgress);
		seekBar.setOnTouchListener(new SeekBarTouchListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

	}

	final void updateEarnings(long buyMoney) {

		// Same formula as in initViews, but with the amount as a long, so the multiplication
		// happens in double rather than int.
		double interest = Double.parseDouble(product.getRate1()+product.getRate2()) / 100 * buyMoney * Integer.parseInt(product.getTimes())/ 365;
		earningsText.setText(StringUtils.formatMoney(interest));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl6:
			ActivityNavigator.openRedEnvelope(activity, checkIds);
			break;
		case R.id.protocol_contract:
			ActivityNavigator.openTradingInstruction(activity, "产品认购协议", product.getProtocolUrl());
			break;
		case R.id.product_tobuy:
			if (agreementCheck.isChecked()) {
				// The amount bought is buyMoney plus progress times increase; with buyMoney 1000,
				// step 490 in the example above gives 1000 + 49000 = 50000.
				String userMoney = (int) (buyMoney + seekBar.getProgress() * product.getIncrease()) + "";
				appContext.buyProduct(activity, product.getId(), userMoney, checkIds,new ProductToBuyMessageCallback(this));
			} else {
				ToastUtils.show(activity, "必须同意该协议");
			}
			break;
		default:
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with data returns the total shown in redTotal and the chosen checkIds.
		if (requestCode == 1 && data != null) {
			String total = data.getStringExtra("redTotal");
			redTotalText.setText(total);
			checkIds = data.getStringExtra("checkIds");
		}
		// A result code of 65682, checked whatever the request code, switches the home page to tab
		// 3.
		if (resultCode == 65682) {
			Logger.e("-------------------------------------tender callback-----------------");
			appContext.setCurrentTab(3);
			ActivityNavigator.openHomeAtTab(activity, 3);
		}
	}

}
