/*
 * Contract-agreement screen that only inflates its layout and sets the header title, with no
 * listeners or other behaviour.
 */
package com.android.beikejinfu.ui;

import android.os.Bundle;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;

public class ContractProtocolActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol_contract);
		initViews();
	}

	private void initViews() {
		setHeaderTitle("合同协议");
	}
	
}
