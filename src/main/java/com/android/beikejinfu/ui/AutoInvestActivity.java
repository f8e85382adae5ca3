/*
 * Auto-invest landing screen that shows either the open panel or the close panel, and sends both
 * of its buttons to the settings screen. hasSettings starts true and nothing here changes it, so
 * onCreate shows the open panel.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;

public class AutoInvestActivity extends SwipeBackActivity implements View.OnClickListener {

	private Activity activity;
	private RelativeLayout openLayout, closeLayout;

	private boolean hasSettings = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autoinvest);
		activity = this;
		initViews();
		// Must come after initViews, which assigns both layouts.
		if (hasSettings) {
			openLayout.setVisibility(View.VISIBLE);
			closeLayout.setVisibility(View.GONE);
		} else {
			closeLayout.setVisibility(View.VISIBLE);
			openLayout.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		setHeaderTitle("自动投资");
		findViewById(R.id.auto_invest_settings).setOnClickListener(this);
		findViewById(R.id.auto_invest_no_settings).setOnClickListener(this);
		openLayout = (RelativeLayout) findViewById(R.id.open);
		closeLayout = (RelativeLayout) findViewById(R.id.close);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// With no break here, auto_invest_settings falls through, so both ids open the
			// settings screen.
			case R.id.auto_invest_settings:

			case R.id.auto_invest_no_settings:
				ActivityNavigator.openAutoInvestSettings(activity);
				break;
		}
	}
}
