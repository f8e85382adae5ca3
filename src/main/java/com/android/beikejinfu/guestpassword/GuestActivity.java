/*
 * Shows a gesture-pattern screen backed by a pattern string saved in shared preferences under the
 * key "pw". onCreate reads the intent's "set_flag" and "flag" extras and wires the bottom button
 * to either a switch-user or a cancel listener. It then opens the preferences and creates the
 * handler. Each onStart builds a fresh PatternGridView from the stored pattern. Static accessors
 * that take the instance expose its private views, preferences, handler, dialog and mode flag to
 * code outside the class.
 */
package com.android.beikejinfu.guestpassword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.lib.ui.TitleView;
import com.android.beikejinfu.ui.gesture.PatternGridView;

import unnamed.CancelClickListener;
import unnamed.ForgotClickListener;
import unnamed.GuestHandler;
import unnamed.PatternClickListener;
import unnamed.PatternResultListener;
import unnamed.SwitchUserClickListener;

public class GuestActivity extends BaseActivity {

	Intent intent;
	/**
	 * Static, so it lasts for the process; every onCreate clears it, so it stays true only until
	 * the first instance of this activity is created.
	 */
	public static boolean firstLaunch = true;

	private PatternGridView patternView;
	private FrameLayout container;
	private TextView messageText;
	private TextView actionButton;
	private TextView forgotButton;
	private TitleView titleView;

	/**
	 * Taken from the "set_flag" extra, and false when that extra is absent.
	 */
	private boolean setMode;
	private String savedPassword;
	private String exitUrl;
	private SharedPreferences prefs;
	private Handler handler;
	private AlertDialog dialog;

	private View.OnClickListener forgotListener = new ForgotClickListener(this);
	private View.OnClickListener patternListener = new PatternClickListener(
			this);
	private View.OnClickListener cancelListener = new CancelClickListener(this);
	private View.OnClickListener switchUserListener = new SwitchUserClickListener(
			this);

	/**
	 * Returns null until onStart has run, because the grid is created there and not in onCreate.
	 */
	public static PatternGridView getPatternView(GuestActivity ga) {
		return ga.patternView;
	}

	public static TextView getMessageText(GuestActivity ga) {
		return ga.messageText;
	}

	public static SharedPreferences getPrefs(GuestActivity ga) {
		return ga.prefs;
	}

	public static Handler getHandler(GuestActivity ga) {
		return ga.handler;
	}

	public static void setDialog(GuestActivity ga, AlertDialog dialog) {
		ga.dialog = dialog;
	}

	public static AlertDialog getDialog(GuestActivity ga) {
		return ga.dialog;
	}

	public static String getExitUrl(GuestActivity ga) {
		return ga.exitUrl;
	}

	public static boolean isSetMode(GuestActivity ga) {
		return ga.setMode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guest);

		this.initExitUrl();

		GuestActivity.firstLaunch = false;

		// The intent must be assigned before initViews, which reads its "flag" extra; with the
		// order reversed that read would hit a null intent.
		intent = getIntent();
		this.setMode = this.intent.getBooleanExtra("set_flag", false);

		this.initViews();

		// Opened before onStart, which reads the stored pattern from it.
		prefs = getSharedPreferences(getString(R.string.prefs_name),
				Context.MODE_PRIVATE);
		handler = new GuestHandler(this);
	}

	public void initViews() {
		container = (FrameLayout) findViewById(R.id.gesture_container);
		messageText = (TextView) findViewById(R.id.message_text);
		actionButton = (TextView) findViewById(R.id.cancel_button);
		forgotButton = (TextView) findViewById(R.id.forgot_button);
		this.forgotButton.setOnClickListener(this.forgotListener);

		titleView = (TitleView) this
				.findViewById(R.id.guest_header);
		titleView.setTitle("手势密码");

		// A missing "flag" extra counts as true, so the button defaults to switching users; only
		// an explicit false gives the cancel button (the labels mean "switch user" and "cancel").
		if (intent.getBooleanExtra("flag", true)) {
			actionButton.setText("切换用户");
			actionButton.setOnClickListener(switchUserListener);
		} else {
			this.actionButton.setText("取消");
			this.bindCancelButton();
		}
	}

	private void initExitUrl() {
		exitUrl = "https://www.finance.example/api/exit.html";
	}

	public void bindCancelButton() {
		this.actionButton.setOnClickListener(this.cancelListener);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Falls back to an empty string when "pw" has never been stored.
		this.savedPassword = prefs.getString("pw", "");
		// Rebuilt on every onStart, so a pattern stored while the activity was stopped is picked
		// up and the previous grid object is replaced.
		this.patternView = new PatternGridView(this, true, this.savedPassword,
				new PatternResultListener(this));
		this.patternView.setParentView(this.container);
	}

	public static View.OnClickListener getPatternListener(GuestActivity activity) {
		return activity.patternListener;
	}

	@Override
	public void onBackPressed() {
		return;
	}

	public void showWrongPassword() {
		this.messageText.setTextColor(Color.RED);
		this.messageText.setText("密码错误");

		// Shakes the message sideways: it moves between -10 and 10 pixels on x, and
		// CycleInterpolator(2) makes two full back-and-forth swings within the 300 ms.
		TranslateAnimation ta = new TranslateAnimation(-10, 10, 0, 0);
		ta.setInterpolator(new CycleInterpolator(2));
		ta.setDuration(300);
		this.messageText.startAnimation(ta);
	}

}
