/*
 * Sets up the top-up screen with three parts: an instruction link that opens the contract page
 * through ActivityNavigator, a next button routed to onClick, and an amount field watched by a
 * TopUpTextWatcher bound to this activity.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;

/**
 * 账户充值
 * 
 */
public class MoneyTopUpActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	private EditText moneyInput;
	TextView nextButton;

	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_topup);

		activity = MoneyTopUpActivity.this;

		initViews();
	}

	private void initViews() {
		// 充值说明
		findViewById(R.id.instruction).setOnClickListener(this);

		// Kept as a field rather than a local, so code outside initViews can reach the button.
		nextButton = (TextView) findViewById(R.id.next);
		nextButton.setOnClickListener(this);

		moneyInput = (EditText) findViewById(R.id.money);
		// Attached once in initViews; the watcher gets this activity and fires on each edit of the
		// amount.
		moneyInput.addTextChangedListener(new TopUpTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.instruction:
			ActivityNavigator.openContractProtocol(activity);
			break;
		case R.id.next:
			break;

		default:
			break;
		}
	}
}
