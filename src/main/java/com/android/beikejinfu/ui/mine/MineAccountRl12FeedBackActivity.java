/*
 * Feedback form. Submit clicks and content edits are handled by FeedBackClickListener and
 * FeedBackTextWatcher, each given this activity. The edit fields, the remaining-count label and
 * the dialog are package-private, so those same-package helpers can reach them. The activity
 * itself only wires the views and holds state.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;

/**
 * 意见反馈
 */
public class MineAccountRl12FeedBackActivity extends BaseSwipeActivity {

	Activity activity;
	AppContext appContext;

	EditText contentEdit, titleEdit;
	TextView leaveOverText;

	Dialog dialog; 

	private final int maxLength = 2000; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl12feedback);
		activity = this;
		appContext = (AppContext) getApplicationContext();
		initViews();
	}

	private void initViews() {
		findViewById(R.id.submit).setOnClickListener(
				new FeedBackClickListener(this));
		contentEdit = (EditText) findViewById(R.id.feed_content);
		titleEdit = (EditText) findViewById(R.id.title);
		leaveOverText = (TextView) findViewById(R.id.leaveover);

		// The watcher is added after the views are found, so any label it updates already exists.
		contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
	}

}
