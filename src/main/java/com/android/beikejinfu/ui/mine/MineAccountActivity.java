/*
 * Account-details hub. It reads the cached UserInfo from AppContext and the gesture-password flag
 * from SharedPerferenceUtils, shows the binding and verification states, and routes each row tap
 * to another screen through ActivityNavigator. Child screens report back through onActivityResult,
 * keyed by the result code they set. Those results update the labels, flip the stored gesture flag
 * and its icon, or refetch the user info after a card is bound. The prefs flag alone decides both
 * the switch icon and whether a tap goes to gesture creation or verification.
 */
package com.android.beikejinfu.ui.mine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.ToastUtils;

public class MineAccountActivity extends BaseSwipeActivity implements View.OnClickListener {

	Activity activity;
	AppContext appContext;

	private ImageView gestureSwitch;

	TextView bankCardText;
	private TextView realNameText, mailText;

	UserInfo user;

	private SharedPerferenceUtils prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account);
		activity = this;
		appContext = (AppContext) getApplicationContext();
		prefs = new SharedPerferenceUtils(activity);
		// The user is read once here; the fields are not refetched on their own, so later changes
		// show only through the result handling below.
		user = appContext.getUserInfo();
		initViews();
		// Must run after initViews, because it writes into the text views that initViews looks up.
		updateAccountStatus();
	}

	@TargetApi(16)
	private void initViews() {
		setTitleText("账户详情");

		findViewById(R.id.rl3).setOnClickListener(this);
		findViewById(R.id.rl4).setOnClickListener(this);
		findViewById(R.id.rl5).setOnClickListener(this);
		findViewById(R.id.rl6).setOnClickListener(this);
		findViewById(R.id.rl8).setOnClickListener(this);
		gestureSwitch = (ImageView) findViewById(R.id.rl9_iv);
		gestureSwitch.setOnClickListener(this);

		// The icon is taken from the stored flag so the switch matches the saved state when the
		// page opens.
		if (prefs.getIsGesturePassword())
			gestureSwitch.setBackgroundResource(R.drawable.check_open);
		else
			gestureSwitch.setBackgroundResource(R.drawable.check_close);

		findViewById(R.id.rl10).setOnClickListener(this);
		findViewById(R.id.rl11).setOnClickListener(this);
		findViewById(R.id.rl12).setOnClickListener(this);

		mailText = (TextView) findViewById(R.id.rl8_mail);
		realNameText = (TextView) findViewById(R.id.smrz);
		bankCardText = (TextView) findViewById(R.id.yhk);
	}

	private void updateAccountStatus() {
		if (user != null) {
			if (!user.getEmail().equalsIgnoreCase(""))
				mailText.setText("已绑定");

			if (user.getBankStatus().equalsIgnoreCase("1")) {
				String bankCardNo = user.getBankCardNo();
				// Keeps the first character, adds 14 stars, then appends everything from index 14
				// on; a 19-character number becomes 1 + 14 + 5 = 20 characters.
				bankCardText.setText(bankCardNo.substring(0, 1) + "**************"
						+ bankCardNo.substring(14, bankCardNo.length()));
			}

			if (user.getRealStatus().equalsIgnoreCase("1"))
				realNameText.setText("已认证");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl3:// 个人资料
			ActivityNavigator.openPersonalData(activity);
			break;
		case R.id.rl4:// 账户安全
			ActivityNavigator.openSecurity(activity);
			break;
		case R.id.rl5:// 实名认证
			ActivityNavigator.openRealName(activity);
			break;
		case R.id.rl6:// 绑定银行卡
			// An already bound card only gets a toast; otherwise binding is started with a
			// callback that holds this activity.
			if (user.getBankStatus().equalsIgnoreCase("1")) {
				ToastUtils.showToast(activity, "已绑定");
				break;
			}
			appContext.bindBankCard(new MineAccountToastCallback(this));
			break;
		case R.id.rl8:// 绑定邮箱
			ActivityNavigator.openMail(activity);
			break;
		case R.id.rl9_iv:// 手势密码开关
			// Tapping does not change the flag here; it is written only when the child returns
			// result code 98 or 99 with result "success".
			if (!prefs.getIsGesturePassword()) {// 关闭手势密码状态，现在将要开启手势密码（去创建）
				ActivityNavigator.openGestureEdit(activity, 1);
			} else {// 开启手势密码状态，现在将要关闭手势密码（去验证）
				ActivityNavigator.openGestureVerify(activity, 1);
			}
			break;
		case R.id.rl10:// 修改手势密码
			if (prefs.getIsGesturePassword()) {// 已设置手势密码，现在将要修改
				ActivityNavigator.openGestureVerify(activity, 65683);
			} else {// 未设置手势密码，用Toast提示去设置，无动作
				ToastUtils.showToast(activity, "还未有手势密码");
			}
			break;
		case R.id.rl11:// 邀请好友
			ActivityNavigator.openInviteFriends(activity);
			break;
		case R.id.rl12:// 问题反馈
			ActivityNavigator.openFeedBack(activity);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so each child identifies itself by the code it
		// sets when finishing.
		switch (resultCode) {
		case 1001:
			ActivityNavigator.exitPage(activity);
			break;

		case 97://绑定邮箱
			// These codes expect a "result" extra, and only "success" (in any case) changes the
			// UI.
			if (data.getStringExtra("result").equalsIgnoreCase("success"))
				mailText.setText("已绑定");
			break;
		case 98://开启手势密码
			if (data.getStringExtra("result").equalsIgnoreCase("success")) {
				prefs.setGesturePassword(true);
				gestureSwitch.setBackgroundResource(R.drawable.check_open);
			}
			break;
		case 99://关闭手势密码
			if (data.getStringExtra("result").equalsIgnoreCase("success")) {
				prefs.setGesturePassword(false);
				gestureSwitch.setBackgroundResource(R.drawable.check_close);
			}
			break;
		case 65673://实名认证
			realNameText.setText("已认证");
			break;
		case 65672://绑定银行卡
			// The label is set at once and the flag persisted; the user info is then refetched so
			// the cached bank fields can catch up through the callback.
			bankCardText.setText("已绑定"); 
			prefs.setHasBindYHK(true);//是否绑定银行卡
			appContext.refreshUserInfo(new MineAccountUserInfoCallback(this));
			break;
		default:
			break;
		}
	}

}
