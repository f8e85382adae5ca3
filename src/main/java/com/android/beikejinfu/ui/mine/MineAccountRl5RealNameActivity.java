/*
 * Shows real-name verification in one of two layouts. onCreate reads the stored UserInfo and marks
 * the page verified when its real status is "1", ignoring case. initViews then shows either the
 * masked name and ID or the entry form with a save button. Saving validates both fields and calls
 * AppContext.realNameAuth with a RealNameCallback, and onActivityResult reacts to result code
 * 65673 by storing the typed data and reopening the page.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ToastUtils;

/**
 * 实名认证
 * 
 */
public class MineAccountRl5RealNameActivity extends BaseSwipeBackActivity implements
    View.OnClickListener {

  Activity activity;
  private AppContext appContext;
  private UserInfo userInfo;

  private LinearLayout verifiedLayout;// 已经认证
  private LinearLayout unverifiedLayout;// 未认证

  private TextView nameInput;
  private TextView idInput;

  /**
   * Decides which layout initViews shows; it stays false when no user info is stored.
   */
  private boolean isVerified = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_account_rl5realname);

    activity = MineAccountRl5RealNameActivity.this;
    appContext = (AppContext) getApplicationContext();
    userInfo = appContext.getUserInfo();
    // 实名状态为"1"表示已实名
    if (userInfo != null && userInfo.getRealStatus().equalsIgnoreCase("1")) {
      isVerified = true;
    }

    initViews();
  }

  private void initViews() {
    setTitle("实名认证");

    verifiedLayout = (LinearLayout) findViewById(R.id.rl_ok);
    unverifiedLayout = (LinearLayout) findViewById(R.id.rl_no);

    if (isVerified) {
      verifiedLayout.setVisibility(View.VISIBLE);
      unverifiedLayout.setVisibility(View.GONE);

      ((TextView) findViewById(R.id.name)).setText(userInfo.getRealName());

      TextView tvIdCard = ((TextView) findViewById(R.id.idcard));
      String realId = userInfo.getCardId();
      try {
        // Keeps the first character and the last four with 13 asterisks between, so an
        // 18-character ID shows as 18 characters: its first, 13 asterisks and its last four.
        tvIdCard.setText(realId.substring(0, 1) + "*************"
            + realId.substring(realId.length() - 4, realId.length()));
      } catch (Exception e) {
        // Reached when the ID is null or shorter than four characters: a non-empty short ID shows
        // only its first character plus the asterisks, while a null or empty one leaves the view
        // untouched.
        if (realId != null && realId.length() > 0) {
          tvIdCard.setText(realId.substring(0, 1) + "*************");
        }
      }

      // The verified page sets result 65673 straight away, so a caller gets that code when this
      // page closes.
      setResult(65673);
    } else {
      nameInput = (TextView) findViewById(R.id.nameInput);
      idInput = (TextView) findViewById(R.id.idInput);

      verifiedLayout.setVisibility(View.GONE);
      unverifiedLayout.setVisibility(View.VISIBLE);

      // Only the unverified form wires save, so onClick can rely on nameInput and idInput being
      // assigned.
      findViewById(R.id.save).setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.save:
        String name = nameInput.getText().toString();
        String idCard = idInput.getText().toString();

        if (StringUtils.isEmpty(name)) {
          ToastUtils.show(activity, "真实姓名不能为空");
          return;
        }
        if (StringUtils.isEmpty(idCard)) {
          ToastUtils.show(activity, "身份证号不能为空");
          return;
        }

        // Sends the typed name and ID; what follows is up to RealNameCallback and, if result 65673
        // comes back, onActivityResult.
        appContext.realNameAuth(activity, name, idCard, new RealNameCallback(
            this));
        break;

      default:
        break;
    }
  }

  /**
   * 处理实名认证的返回结果
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On 65673 the typed name and ID become the stored user info with status "1", if any is
    // stored. The page then reopens itself, which with user info takes the verified branch, and
    // finishes with the same code so the caller sees it.
    if (resultCode == 65673) {
      // 1、更新userInfo数据
      if (userInfo != null) {
        // These read the unverified form's fields, which initViews assigns only when the page
        // opened unverified.
        userInfo.setRealName(nameInput.getText().toString());
        userInfo.setCardId(idInput.getText().toString());
        userInfo.setRealStatus("1");
        appContext.setUserInfo(userInfo);
      }
      // 2、标记已实名
      SharedPerferenceUtils preferenceUtils = new SharedPerferenceUtils(activity);
      // The preference flag is set even when no user info is stored.
      preferenceUtils.setHasBindReal(true);

      // 3、打开已认证的页面
      startActivity(new Intent(this, MineAccountRl5RealNameActivity.class));
      // 结束当前页面并设置结果
      setResult(65673);
      finish();
    }
  }
}
