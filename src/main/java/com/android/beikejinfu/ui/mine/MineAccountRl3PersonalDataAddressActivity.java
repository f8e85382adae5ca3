/*
 * Address editor. It shows the current address as a hint and, on save, rejects empty input.
 * Otherwise it sends the text through appContext.updateAddress with an AddAddressCallback that
 * receives both this activity and the submitted text.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ToastUtils;

public class MineAccountRl3PersonalDataAddressActivity extends BaseSwipeActivity implements
		View.OnClickListener {

	Activity activity;
	AppContext appContext;

	private EditText addressEdit;
	UserInfo user;

	Dialog saveDialog, confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl3personaldata_address);
		activity = this;
		appContext = (AppContext) getApplicationContext();
		user = appContext.getUserInfo();
		initViews();
	}

	private void initViews() {
		setTitleText("联系地址");

		findViewById(R.id.save).setOnClickListener(this);
		addressEdit = (EditText) findViewById(R.id.address);

		
		if(user!=null)
			addressEdit.setHint(String.valueOf(user.getAddress()));
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			String content = addressEdit.getText().toString();
			// Empty input stops here with a toast, and no request is sent.
			if (StringUtils.isEmpty(content)) {
				ToastUtils.showToast(activity, "不能为空");
				return;
			}

			// The callback gets the exact text that was sent, so it can act on it after the
			// request finishes.
			appContext.updateAddress(activity,content,new AddAddressCallback(this,content));
			break;
		default:
			break;
		}
	}
	 
	 
}
