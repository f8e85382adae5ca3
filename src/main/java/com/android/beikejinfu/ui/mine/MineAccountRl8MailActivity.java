/*
 * Binds an email address to the account: onCreate loads the stored UserInfo, and initViews shows
 * its current email as the input's hint. On save, onClick checks the typed text with
 * EmailUtils.isValidEmail. It then either toasts and refocuses the field or calls
 * AppContext.bindEmail with a MailCallback.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;
import com.android.beikejinfu.utils.EmailUtils;
import com.android.beikejinfu.utils.ToastUtils;
import com.android.beikejinfu.view.MailAutoCompleteTextView;

/**
 * 绑定邮箱
 * 
 */
public class MineAccountRl8MailActivity extends BaseSwipeBackActivity implements
    View.OnClickListener {

  Activity activity;
  private AppContext appContext;
  private UserInfo userInfo;

  private MailAutoCompleteTextView mailInput;

  Dialog bindDialog;
  Dialog unbindDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_account_rl8mail);

    activity = MineAccountRl8MailActivity.this;
    appContext = (AppContext) getApplicationContext();
    userInfo = appContext.getUserInfo();

    initViews();
  }

  private void initViews() {
    setTitle("绑定邮箱");
    findViewById(R.id.save).setOnClickListener(this);

    mailInput = (MailAutoCompleteTextView) findViewById(R.id.mail);
    if (userInfo != null) {
      // Appending "" turns a null email into the hint text "null"; the hint is skipped entirely
      // when no user info is stored.
      mailInput.setHint(userInfo.getEmail() + "");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.save:
        String mail = mailInput.getText().toString();
        if (!EmailUtils.isValidEmail(mail)) {
          ToastUtils.show(activity, "邮箱格式不匹配");
          // Passes the typed text's length to the custom view's requestFocus overload, then
          // returns without sending a request.
          mailInput.requestFocus(mail.length());
          return;
        }

        appContext.bindEmail(activity, mail, new MailCallback(this));
        break;

      default:
        break;
    }
  }
}
