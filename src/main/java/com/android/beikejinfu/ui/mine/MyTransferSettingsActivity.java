/*
 * Lets the user put an invested record up for transfer. onCreate reads the TenderRecord from the
 * "bean" extra, fills the name and amount views from it, and sets maxPrice to its product price
 * before watching the price field. Row rl4 focuses the price field and toggles the keyboard, while
 * rl5 hides the keyboard and opens a bottom TransferSettingsPopupWindow. Save checks that the
 * price is non-empty before calling AppContext.transfer with a TransferSubmitCallback.
 * highlightWheelItem resizes a wheel adapter's items to mark one value.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;
import com.android.beikejinfu.utils.DialogUtils;
import com.android.beikejinfu.view.TransferSettingsPopupWindow;
import com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 转让设置
 * 
 */
public class MyTransferSettingsActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	Activity activity;
	private AppContext appContext;

	private TextView nameText;
	private TextView moneyText;
	private InputMethodManager inputMethodManager;

	TextView timeLimitText;
	EditText priceInput;

	private TransferSettingsPopupWindow transferPopup;

	private TenderRecord transferBean;

	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytransfer_settings);

		activity = MyTransferSettingsActivity.this;
		appContext = (AppContext) getApplicationContext();

		// The record must be present, since initViews reads its name and price straight away.
		transferBean = (TenderRecord) getIntent().getSerializableExtra("bean");

		// initViews must run before initMaxPrice, which attaches the watcher to priceInput.
		initViews();
		initMaxPrice();
	}

	private void initViews() {
		setTitle("转让");
		setRightAction("转让规则", new TransferRulesClickListener(this));

		timeLimitText = (TextView) findViewById(R.id.timelimit);
		findViewById(R.id.save_settings).setOnClickListener(this);
		priceInput = (EditText) findViewById(R.id.transfer_price);
		inputMethodManager = (InputMethodManager) priceInput.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		nameText = (TextView) findViewById(R.id.name);
		nameText.setText(transferBean.getBorrowName());

		moneyText = (TextView) findViewById(R.id.money);
		moneyText.setText(transferBean.getProductPrice() + "元");
		findViewById(R.id.rl4).setOnClickListener(this);
		findViewById(R.id.rl5).setOnClickListener(this);
	}

	double maxPrice;

	private void initMaxPrice() {
		// maxPrice starts at the product price. The watcher gets this activity.
		maxPrice = transferBean.getProductPrice();
		priceInput.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl4:
			// Focus must be allowed both ways before it is requested, so the field takes focus in
			// touch mode and the keyboard can open for it.
			priceInput.setFocusable(true);
			priceInput.setFocusableInTouchMode(true);
			priceInput.requestFocus();
			priceInput.requestFocusFromTouch();
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.rl5:
			// Hides the keyboard before showing the popup anchored at the bottom centre of
			// R.id.layout.
			inputMethodManager.hideSoftInputFromWindow(
					priceInput.getWindowToken(), 0);
			transferPopup = new TransferSettingsPopupWindow(activity,
					new TransferSettingsListener(this));
			transferPopup.showAtLocation((View) activity.findViewById(R.id.layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.save_settings:
			String price = priceInput.getText().toString();
			// Only an empty string is rejected; text made of spaces passes on to the transfer
			// call.
			if (price.equalsIgnoreCase("")) {
				DialogUtils.showInvestSettingsDialog(activity, "转让价格不能为空");
				return;
			}
			//转让
			appContext.transfer(activity, transferBean.getId(), transferBean.getTenderId(), "0", new TransferSubmitCallback(this));
			break;
		}
	}

	/**
	 * 文字与value相同的项放大显示，其余项恢复普通大小
	 * 
	 * @param value
	 * @param holder
	 */
	public void highlightWheelItem(String value, ArrayWheelAdapter holder) {
		// Each item view is treated as a TextView. Example: items "A", "B", "C" with value "B"
		// make B 24 and the others 14; a value matching none leaves all at 14, and duplicates all
		// grow.
		ArrayList<View> viewArray = holder.getItemViews();
		int count = viewArray.size();
		for (int i = 0; i < count; i++) {
			TextView textView = (TextView) viewArray.get(i);
			if (value.equals(textView.getText().toString())) {
				textView.setTextSize(24);
			} else {
				textView.setTextSize(14);
			}
		}
	}

	/**
	 * Two callbacks carrying a tag: one passes the wheel adapter, matching highlightWheelItem's
	 * parameter, and one passes the chosen value.
	 */
	public interface WheelSelectionListener {
		void onWheelItemSelected(String tag, ArrayWheelAdapter holder);

		void onValueSelected(String tag, String value);
	}
}
