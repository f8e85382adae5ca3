/*
 * Form for auto-invest settings: an annual-rate field, and a term chosen from a popup at the
 * bottom of the screen. The rate field starts non-focusable and becomes editable only when row rl4
 * is tapped. Row rl3 hides the keyboard and opens AutoInvestPopupWindow with an
 * AutoInvestRangeListener. Saving checks both fields, then opens the auto-invest screen and
 * finishes this one. highlightSelected enlarges the chosen wheel item.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.DialogUtils;
import com.android.beikejinfu.view.AutoInvestPopupWindow;
import com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public class AutoInvestSettingsActivity extends SwipeBackActivity implements View.OnClickListener {

	private Activity activity;
	private AutoInvestPopupWindow pickerDialog;

	private EditText rateEdit;
	TextView limitView;
	private InputMethodManager inputMethodManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autoinvest_settings);
		activity = this;
		initViews();
	}

	private void initViews() {
		setHeaderTitle("设置自动投资");
		limitView = (TextView) findViewById(R.id.timelimit);
		findViewById(R.id.save_settings).setOnClickListener(this);
		rateEdit = (EditText) findViewById(R.id.year_rate);
		// Stops taps on the field from bringing up the keyboard until rl4 turns focus back on.
		rateEdit.setFocusable(false);
		inputMethodManager = (InputMethodManager) rateEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		findViewById(R.id.rl3).setOnClickListener(this);
		findViewById(R.id.rl4).setOnClickListener(this);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_settings:
			// Each failed check shows a dialog, and its break leaves the switch without saving.
			if (rateEdit.getText().toString().equalsIgnoreCase("")) {
				DialogUtils.showInvestSettingsDialog(activity, "年化利率不能为空");
				break;
			}
			// The term counts as unset while its label still reads 请选择.
			if (limitView.getText().toString().equalsIgnoreCase("请选择")) {
				DialogUtils.showInvestSettingsDialog(activity, "请设置产品期限");
				break;
			}
			ActivityNavigator.openAutoInvest(activity);
			activity.finish();
			break;

		case R.id.rl3:
			//如果编辑框中有软键盘，让它先隐藏
			inputMethodManager.hideSoftInputFromWindow(rateEdit.getWindowToken(), 0);
			pickerDialog = new AutoInvestPopupWindow(activity, new AutoInvestRangeListener(this));
			// The popup is shown at bottom center of the view with id layout, with no offset.
			pickerDialog.showAtLocation((View) activity.findViewById(R.id.layout),  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

			case R.id.rl4:
				rateEdit.setFocusable(true);
				rateEdit.setFocusableInTouchMode(true);
				rateEdit.requestFocus();
				rateEdit.requestFocusFromTouch();
				// toggleSoftInput flips the keyboard state instead of only showing it.
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
		}
	}

	/**
	 * Picker callbacks: onWheelSelected receives the current wheel text with its adapter, and
	 * onValueSelected receives an id and value pair.
	 */
	public interface OnPickListener {
		void onWheelSelected(String value, ArrayWheelAdapter wheelAdapter);
		void onValueSelected(String id, String value);
	}

	/**
	 * Every item whose text equals value is set to 24 sp and all others to 14 sp, so text sizes
	 * are reset on each call. The cast assumes each item view is a TextView.
	 */
	public void highlightSelected(String value, ArrayWheelAdapter wheelAdapter) {
		ArrayList<View> views = wheelAdapter.getItemViews();
		for (int i = 0, size = views.size(); i < size; i++) {
			TextView view = (TextView) views.get(i);
			if (value.equals(view.getText().toString())) {
				view.setTextSize(24);
			} else {
				view.setTextSize(14);

			}
		}
	}

}
