/*
 * Shows either one financier's details or a cover-flow list to choose from. onCreate branches on
 * the ID stored in preferences. An empty ID shows the change layout and a cover flow whose list is
 * fetched in one request and handled by LcsListCallback. A non-empty ID hides that layout, wires
 * the chat and help buttons, and asks for that financier's info. Both branches hand this activity
 * to their callbacks and listeners, which can fill the package-private view and list fields.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.ActivityStack;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Member;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.view.coverflow.CoverFlowAdapter;
import com.android.beikejinfu.view.coverflow.CoverFlowView;

import java.util.ArrayList;
import java.util.List;

public class MyManagerActivity extends SwipeBackActivity {

	Activity activity;
	CoverFlowView coverFlow;
	List<Member> lcsList;
	CoverFlowAdapter coverFlowAdapter;
	private ImageView helpButton;
	private ImageView changeCheck;
	ImageView lcsHead;
	private TextView chatButton;
	TextView nameText, titleText, detailText;
	private LinearLayout container;
	Member lcs;
	private RelativeLayout changeLayout;

	private int pageIndex = 1;
	/**
	 * Paired with pageIndex 1, this size asks for the whole list as a single page of up to 2000
	 * entries.
	 */
	private final int pageSize = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymanager);
		activity = this;
		ActivityStack.getInstance().addActivity(activity);
		// preferences and appContext are inherited fields; an empty stored ID selects the picker
		// view.
		if (preferences.getLCSID().equalsIgnoreCase("")) {
			initNoLcsView();
		} else {
			initLcsView();
		}
	}

	@SuppressWarnings("static-access")
	private void initNoLcsView() {
		changeLayout = (RelativeLayout) findViewById(R.id.change);
		changeCheck = (ImageView) findViewById(R.id.change_check);
		if (changeLayout.getVisibility() == View.GONE) {
			changeLayout.setVisibility(View.VISIBLE);
		}
		coverFlow = (CoverFlowView) findViewById(R.id.coverflow);
		lcsList = new ArrayList<Member>();
		initCoverFlow();
	}

	@SuppressWarnings("static-access")
	final void initLcsView() {
		changeLayout = (RelativeLayout) findViewById(R.id.change);
		changeLayout.setVisibility(View.GONE);
		container = (LinearLayout) findViewById(R.id.id21);
		chatButton = (TextView) findViewById(R.id.chat);
		chatButton.setOnClickListener(new ContactFinancierClickListener(this));
		helpButton = (ImageView) findViewById(R.id.help);
		helpButton.setOnClickListener(new HelpCenterClickListener(this));
		lcsHead = (ImageView) findViewById(R.id.lcs_head);
		nameText = (TextView) findViewById(R.id.name);
		titleText = (TextView) findViewById(R.id.title);
		detailText = (TextView) findViewById(R.id.detail);

		// The views are looked up before this request, so they are already set when the callback
		// runs.
		appContext.getFinancierInfo(activity, preferences.getLCSID(), new FinancierInfoCallback(this));
	}

	/**
	 * 在容器最前面加入皇冠图标
	 */
	final void addCrown() {
		ImageView icon = new ImageView(this);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		p.setMargins(10, 10, 10, 10);
		icon.setBackgroundResource(R.drawable.icon_king);
		// Index 0 puts the crown before the existing children; each call adds one more icon.
		container.addView(icon, 0);
	}

	private void initCoverFlow() {
		appContext.getFinancierList(activity, pageIndex, pageSize, new LcsListCallback(this));
		coverFlow.setOnTopViewClickLister(new CoverFlowSelectListener(this));
		coverFlow.setOnTopViewLongClickLister(new CoverFlowClickListener(this));
		coverFlow.setMoveLister(new CoverFlowCenterListener(this));
		changeCheck.setOnClickListener(new FinancierOrderClickListener(this));
	}

	/**
	 * Once started, waits 1500 ms on its own thread and then calls ActivityNavigator.exitPage. An
	 * interrupt during the wait prints the trace and skips the exit.
	 */
	class DelayedJumpThread extends Thread {

		@Override
		public void run() {
			super.run();
			try {
				sleep(1500);
				ActivityNavigator.exitPage(activity);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
