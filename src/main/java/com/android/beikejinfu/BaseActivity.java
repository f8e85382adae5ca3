/*
 * Base for the app's activities: it exposes the application as WZDApplication, pairs Umeng
 * analytics with each resume and pause, and holds an intent back behind the login screen when the
 * user is not logged in.
 */
package com.android.beikejinfu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类，封装登录状态的校验等功能
 */
public class BaseActivity extends Activity {
	protected static final Logger logger = LoggerFactory.getLogger();

	private static final int LOGIN_REQUEST = 1;
	/**
	 * The login screen must finish with result code 1 for the held intent to start; any other code
	 * drops it.
	 */
	private static final int LOGIN_OK = 1;
	protected Intent pendingIntent;

	
	/**
	 * Returns the same object as getApp, so callers of getApplicationContext receive the
	 * WZDApplication.
	 */
	@Override
	public Context getApplicationContext() {
		return getApp();
	}
	
	public WZDApplication getApp() {
		return (WZDApplication) super.getApplicationContext();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode == LOGIN_REQUEST) {
			if (resultCode == LOGIN_OK) {
				startActivity(pendingIntent);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * 判断用户登录状态，有登录则直接打开，未登录时需要登录用户后再启动
	 */
	public void startWithLogin(Intent intent) {
		pendingIntent = intent;
		boolean logged = getApp().isLoggedIn();
		if (logged) {
			startActivity(pendingIntent);
		} else {
			Intent loginIntent = new Intent();
			loginIntent.setClass(this, LoginActivity.class);
			startActivityForResult(loginIntent, LOGIN_REQUEST);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
