/*
 * Shows the user's balance. The total, usable and frozen amounts arrive as double extras on the
 * starting intent and are formatted with MoneyFormatter into injected text views. It also makes
 * the header's withdraw label visible and wires click listeners, built with this activity, onto
 * that label and onto the tip icon. The handler and static getters expose state to helper classes.
 */
package com.android.beikejinfu.selfcenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.MoneyFormatter;
import unnamed.MyYuEHandler;
import unnamed.MyYuELoadTask;
import unnamed.MyYuETipClickListener;
import unnamed.MyYuEWithdrawClickListener;

public class MyYuEActivity extends BaseActivity {
	@ViewInject(R.id.myyue_total_amount)
	private TextView totalView;
	@ViewInject(R.id.myyue_enabled_amount)
	private TextView enabledView;
	@ViewInject(R.id.myyue_frozen_amount)
	private TextView frozenView;
	
	/**
	 * typeFlag and mode are never assigned in this class, so getTypeFlag and getMode return 0.
	 */
	private int typeFlag;
	private String url;
	private AlertDialog loadingDialog;
	private double restAmount;
	private double totalAmount;
	private double enabledAmount;
	private double frozenAmount;
	
	@ViewInject(R.id.title_icon_2)
	private ImageView iconView;
	@ViewInject(R.id.user_center_min_other)
	private TextView withdrawView;
	
	private int mode;
	private MyYuEHandler handler = new MyYuEHandler(this);

	Runnable loadTask=new MyYuELoadTask(this);
	public static int getTypeFlag( MyYuEActivity activity) {
		return activity.typeFlag;
	}
	public static int getMode( MyYuEActivity activity) {
		return activity.mode;
	}
	
	public static String getUrl( MyYuEActivity activity) {
		return activity.url;
	}
	
	public static AlertDialog getLoadingDialog( MyYuEActivity activity) {
		return activity.loadingDialog;
	}
	
	public static MyYuEHandler getHandler( MyYuEActivity activity){
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_yie);
		// Each amount falls back to 0 when its extra is missing. restAmount is read from myrest
		// but is not displayed in this class.
		restAmount=this.getIntent().getDoubleExtra("myrest", 0);
		totalAmount=this.getIntent().getDoubleExtra("total", 0);
		frozenAmount=this.getIntent().getDoubleExtra("dongjie", 0);
		enabledAmount=this.getIntent().getDoubleExtra("enabled", 0);
		// Injection must happen before showAmounts, which writes to the injected views.
		ViewUtils.inject(this);
		showAmounts();
	}
	
	private void showAmounts(){
		bindWithdraw();	
		totalView.setText(MoneyFormatter.format(totalAmount));
		enabledView.setText(MoneyFormatter.format(enabledAmount));
		frozenView.setText(MoneyFormatter.format(frozenAmount));
	}
	
	private void bindWithdraw(){
		iconView.setOnClickListener(new MyYuETipClickListener(this));
		// The label's visibility, fixed text and 18sp size are set in code before its click
		// listener is attached.
		withdrawView.setVisibility(View.VISIBLE);
		withdrawView.setText("提现");
		withdrawView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		withdrawView.setOnClickListener(new MyYuEWithdrawClickListener(this));
	}
}
