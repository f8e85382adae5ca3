/*
 * System-settings screen. It shows the cache size and the app version, and hides the quit button
 * when no user is logged in. Each row leads to cache clearing, an update check, a web page, or
 * logout. Cache clearing shows a progress dialog and does its work on ClearCacheThread. The thread
 * then posts to MineAccountCacheHandler, which is built with this activity, so the follow-up
 * happens through the handler.
 */
package com.android.beikejinfu.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;
import com.android.beikejinfu.update.UpdateChecker;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.CacheUtils;
import com.android.beikejinfu.utils.DialogUtils;

public class MineAccountRl10SystemSettingsActivity extends BaseSwipeActivity implements View.OnClickListener {

	Activity activity;
	AppContext appContext;

	private TextView versionText, quitButton;
	TextView cacheText;

	Dialog clearCacheDialog, confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl10systemsettings);
		activity = this;
		appContext = (AppContext) getApplicationContext();
		initViews();
	}

	private void initViews() {
		setTitleText("系统设置");

		findViewById(R.id.rl3).setOnClickListener(this);
		findViewById(R.id.rl4).setOnClickListener(this);
		findViewById(R.id.rl5).setOnClickListener(this);
		findViewById(R.id.rl6).setOnClickListener(this);
		findViewById(R.id.rl7).setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.version);
		quitButton = (TextView) findViewById(R.id.quit);
		// The listener is attached in every case; when the button is set to GONE it simply
		// receives no clicks.
		quitButton.setOnClickListener(this);

		//是否显示退出按钮
		if(!appContext.isLoggedIn())
			quitButton.setVisibility(View.GONE);
		
		cacheText = (TextView) findViewById(R.id.cache);
		// If reading the cache size fails, the stack trace is only printed and the label keeps its
		// layout text.
		try {
			cacheText.setText(CacheUtils.getCacheSize(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Shows the package versionName with a "V" prefix.
		versionText.setText("V" + appContext.getAppPackageInfo().versionName);

	} 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl3:// 清除缓存
			clearCacheDialog = DialogUtils.showBlackDialog(activity, "清理中...");
			// Clearing runs off the main thread while the dialog is on screen, and the result
			// returns through handler.
			new ClearCacheThread(1).start();
			break;
		case R.id.rl4:// 升级
			UpdateChecker.getInstance().checkUpdate(activity, true);
			break;
		case R.id.rl5:// 帮助
			ActivityNavigator.openWebView(activity, "帮助中心",
					"https://203.0.113.10:8090/mobile/help.html");
			break;
		case R.id.rl6:// 安全
			ActivityNavigator.openWebView(activity, "安全保障",
					"https://203.0.113.10:8090/mobile/safe.html");
			break;
		case R.id.rl7:// 关于我们
			ActivityNavigator.openWebView(activity, "关于我们",
					"https://203.0.113.10:8090/mobile/about.html");
			break;
		case R.id.quit:// 退出
			appContext.logout(new MineAccountLogoutCallback(this));
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new MineAccountCacheHandler(this);

	class ClearCacheThread extends Thread {

		int msgWhat;

		public ClearCacheThread(int msgWhat) {
			this.msgWhat = msgWhat;
		}

		@Override
		public void run() {
			super.run();
			try {
				// Waits 800 ms before doing anything; an interruption is printed and the run
				// continues.
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Only message code 1 clears app data; any other code would just notify the handler.
			if (msgWhat == 1)
				CacheUtils.clearAppData(activity);
			// The message is sent whether or not clearing ran, so the handler always gets called
			// back.
			handler.sendEmptyMessage(msgWhat);
		}
	}

}
