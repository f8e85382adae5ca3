/*
 * A read-only page: onCreate sets the layout and the header title, then copies three string extras
 * of the launching intent into TextViews, with no other state or callbacks.
 */
package com.android.beikejinfu.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;

/**
 * 消息详情：显示 ActivityNavigator.openMessageDetail 传来的时间、标题和内容
 */
public class MessageDetailActivity extends BaseSwipeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls; the inherited setContentView wraps this layout
		// in a SwipeBackLayout.
		setContentView(R.layout.activity_mine_mymessage_detail);
		setTitleText("消息详情");
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.message_time)).setText(getIntent().getStringExtra("time"));
		((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
	}
}
