/*
 * Account-security menu with two rows. Trade-password change only shows a long toast saying it is
 * not yet available here. Login-password change opens its editor through ActivityNavigator.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.ToastUtils;

public class MineAccountRl4SecurityActivity extends BaseSwipeActivity implements
		View.OnClickListener {

	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl4security);
		activity = this;
		initViews();
	}

	private void initViews() {
		setTitleText("账户安全");

		findViewById(R.id.rl3).setOnClickListener(this);
		findViewById(R.id.rl4).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl3:// 修改交易密码
			// This row leads to no other screen; it only shows a message.
			ToastUtils.showLongToast(activity, "暂时还未开放，请到易宝官网修改");
			break;
		case R.id.rl4:// 修改登录密码
			ActivityNavigator.openEditAccountPassword(activity);
			break;
		default:
			break;
		}
	}

}
