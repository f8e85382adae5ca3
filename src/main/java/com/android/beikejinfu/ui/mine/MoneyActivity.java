/*
 * Shows the account detail screen with the balance from the "money" extra followed by 元, plus a
 * "限额说明" right action handled by BankQuotaClickListener. Taps on rl4 and rl5 start requests
 * through appContext. When a later screen returns result code 65680 or 65681, the balance is
 * fetched again.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;

/**
 * 账户详情
 *
 */
public class MoneyActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	Activity activity;
	TextView moneyText;
	private String money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money);

		activity = MoneyActivity.this;
		money = getIntent().getStringExtra("money");

		initViews();
	}

	private void initViews() {
		setTitle("账户详情");
		setRightAction("限额说明", new BankQuotaClickListener(this));
		findViewById(R.id.rl3).setOnClickListener(this);
		findViewById(R.id.rl4).setOnClickListener(this);
		findViewById(R.id.rl5).setOnClickListener(this);

		moneyText = (TextView) findViewById(R.id.money);
		moneyText.setText(money + "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl4:
			// rl4 fetches the asset summary and rl5 the withdrawal info; each passes the activity
			// and a callback that continues the flow.
			appContext.fetchAssetSummary(activity, new ActivityResultCallback(this));
			break;

		case R.id.rl5:
			appContext.fetchWithdrawInfo(activity, new NavigateCallback(this));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Both codes share one branch; any other result code is ignored.
		case 65680:
		case 65681: {
			// 刷新总金额
			appContext.fetchBalance(new BalanceCallback(this));
			break;
		}
		}
	}
}
