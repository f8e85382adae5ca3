/*
 * Shows the change-payment-password screen: onCreate inflates the layout, and initViews titles it
 * and routes clicks on the save button to this activity's onClick, which switches on the view id.
 */
package com.android.beikejinfu.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;

/**
 * 修改支付密码
 * 
 */
public class MineAccountRl4SecurityPayActivity extends BaseSwipeBackActivity
		implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl4security_pay);

		initViews();
	}

	private void initViews() {
		setTitle("修改支付密码");
		findViewById(R.id.save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:

			break;

		default:
			break;
		}
	}
}
