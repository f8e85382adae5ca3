/*
 * Sets up the withdrawal screen: it titles the page, routes the next button to onClick and
 * attaches a WithDrawTextWatcher, bound to this activity, to the amount field.
 */
package com.android.beikejinfu.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;

/**
 * 账户提现
 * 
 */
public class MoneyWithDrawActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	private EditText moneyInput;
	TextView nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_withdraw);

		initViews();
	}

	private void initViews() {
		setTitle("账户提现");

		// Button and input are kept as fields rather than locals, so they outlive initViews.
		nextButton = (TextView) findViewById(R.id.next);
		nextButton.setOnClickListener(this);

		moneyInput = (EditText) findViewById(R.id.money);
		moneyInput.addTextChangedListener(new WithDrawTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			break;

		default:
			break;
		}
	}
}
