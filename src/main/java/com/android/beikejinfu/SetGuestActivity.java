/*
 * Hosts a gesture-pattern grid for setting a password. onCreate finds the views, opens a private
 * SharedPreferences file named by a string resource and creates a SetGuestHandler. onStart then
 * builds a fresh PatternGridView from that handler, the preferences and a GuestPasswordCallback,
 * and attaches it to the frame layout. shakeHint and the static accessors for the hint view and
 * the handler let other code react to the entered pattern.
 */
package com.android.beikejinfu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.beikejinfu.lib.ui.TitleView;
import com.android.beikejinfu.ui.gesture.PatternGridView;

import unnamed.GuestPasswordCallback;
import unnamed.SetGuestHandler;

public class SetGuestActivity extends BaseActivity {

	private FrameLayout contentLayout;

	private PatternGridView passwordView;

	private TextView hintView;
	public static TextView getHintView(SetGuestActivity self) {
		return self.hintView;
	}

	private TitleView titleView;


	private Handler handler;
	public static Handler getHandler(SetGuestActivity self) {
		return self.handler;
	}

	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setguest_activity);
		initViews();
		preferences = getSharedPreferences(getString(R.string.guest_gesture_password_sp_name),
				Context.MODE_PRIVATE);
		handler = new SetGuestHandler(this);
	}

	public void initViews() {
		contentLayout = (FrameLayout) this.findViewById(R.id.frame_layout);
		hintView = (TextView) this.findViewById(R.id.hint_text_view);
		titleView = (TitleView) this.findViewById(R.id.guest_password_title_view);
		titleView.setTitle("设置手势密码");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate, so the handler and the preferences are already set here; a
		// new grid is built every time the activity starts.
		passwordView = new PatternGridView(this, handler, preferences, new GuestPasswordCallback(this));
		passwordView.setParentView(contentLayout);
	}

	public void shakeHint() {
		hintView.setTextColor(Color.RED);
		// Moves the hint from 10 px left to 10 px right, and CycleInterpolator(2) repeats that
		// swing twice within the 300 ms.
		TranslateAnimation animation = new TranslateAnimation(-10, 10, 0, 0);

		animation.setInterpolator(new CycleInterpolator(2));
		animation.setDuration(300);
		hintView.startAnimation(animation);
	}

	/**
	 * The body is empty, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
}
