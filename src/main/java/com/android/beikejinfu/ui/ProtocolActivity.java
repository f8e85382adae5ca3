/*
 * Shows the protocol page and connects its download button to a DownloadClickListener that is
 * given this activity.
 */
package com.android.beikejinfu.ui;

import android.os.Bundle;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;

public class ProtocolActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.protocol_download).setOnClickListener(
				new DownloadClickListener(ProtocolActivity.this));
	}

}
