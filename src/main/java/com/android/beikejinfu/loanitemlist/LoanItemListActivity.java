/*
 * Builds the loan list screen: a custom title bar with a back button, smaller text sizes on narrow
 * screens, and a LoanItemListView that is limited to investing items and starts fetching its first
 * page.
 */
package com.android.beikejinfu.loanitemlist;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;

import unnamed.LoanItemBackClickListener;

public class LoanItemListActivity extends BaseActivity {

	private LoanItemListView listView;

	private float titleTextSize = 20f;
	private float bodyTextSize = 16f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView and the title layout applied
		// after it; title_text can only be found once that layout is in place.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_loan_item_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);

		int screenWidth = Integer.parseInt(getApp()
				.getConfigStore().getValue("screenWidth"));
		// Widths of 500 or less get a 20sp title, and the stored sizes drop from 20 and 16 to 18
		// and 14.
		if (screenWidth <= 500) {
			((TextView) this.findViewById(R.id.title_text)).setTextSize(
					TypedValue.COMPLEX_UNIT_SP, 20f);
			titleTextSize = 18f;
			bodyTextSize = 14f;
		}

		((TextView) this.findViewById(R.id.title_text)).setText(this
				.getResources().getString(R.string.text_invest_list_header));
		this.findViewById(R.id.back_button).setOnClickListener(
				new LoanItemBackClickListener(this));

		this.listView = (LoanItemListView) this
				.findViewById(R.id.activity_loan_item_list_view);
		// Set before loadNextPage, which raises the page count from 0 to 1 and starts the first
		// background load.
		this.listView.setOnlyInvesting(true);
		this.listView.loadNextPage();
	}
}
