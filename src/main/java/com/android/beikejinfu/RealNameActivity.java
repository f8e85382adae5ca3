/*
 * Real-name verification screen: it collects a name and an ID number, shows the customer-service
 * name and hotline, and submits through SubmitTask. onCreate injects the views, sets the register
 * URL and the service strings, binds the listeners and fills the fields. Every onResume runs
 * StatusTask to query the current status. The listener and task classes read and update the views
 * and the stored realName, idNumber and phoneNumber through static accessors.
 */
package com.android.beikejinfu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.lib.ui.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.NameFocusListener;
import unnamed.IdFocusListener;
import unnamed.HotlineClickListener;
import unnamed.SubmitClickListener;
import unnamed.SubmitListener;
import unnamed.RealNameBackListener;
import unnamed.SubmitTask;
import unnamed.StatusTask;
import unnamed.VerifyTask;

public class RealNameActivity extends BaseActivity {

	/**
	 * 标题栏
	 */
	@ViewInject(R.id.title_view)
	private TitleView titleView;

	/**
	 * 真实姓名
	 */
	@ViewInject(R.id.person_name)
	private EditText nameInput;

	/**
	 * 身份证号
	 */
	@ViewInject(R.id.bank_no)
	private EditText idInput;

	/**
	 * 显示真实姓名输入条
	 */
	@ViewInject(R.id.include_name)
	private RelativeLayout nameLayout;
	/**
	 * 预留手机号码输入条
	 */
	@ViewInject(R.id.include_phone)
	private EditText phoneInput;
	/**
	 * 显示预留手机号码输入条
	 */
	@ViewInject(R.id.include_show)
	private RelativeLayout phoneLayout;
	/**
	 * 确定按钮
	 */
	@ViewInject(R.id.ok)
	private Button submitButton;

	/**
	 * 客服名称
	 */
	@ViewInject(R.id.customer_name)
	private TextView serviceText;

	@ViewInject(R.id.phone_number)
	private TextView hotlineText;

	private String registerUrl;
	private String serviceName;
	private String hotline;

	// 最终保存的手机号
	private String phoneNumber;
	// 最终保存的姓名
	private String realName;
	

	private String idNumber;

	// 验证
	public VerifyTask verifyTask = new VerifyTask(
			RealNameActivity.this);

	String name = "";
	String idCard = "";
	String phone = "";

	/**
	 * The listeners are created at field initialisation so bindListeners can attach them right
	 * after the views are injected.
	 */
	private View.OnFocusChangeListener nameFocusListener = new NameFocusListener(
			this);

	private View.OnFocusChangeListener idFocusListener = new IdFocusListener(this);
	private View.OnClickListener hotlineClickListener = new HotlineClickListener(
			this);
	private View.OnClickListener submitClickListener = new SubmitClickListener(this);
	/**
	 * submitButton uses this listener, while getSubmitListener hands out submitClickListener, a
	 * separate object.
	 */
	private View.OnClickListener submitListener = new SubmitListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.real_name);
		ViewUtils.inject(this);

		// ViewUtils.inject must come before these calls, and initStrings must come before
		// fillFields, which displays serviceName and hotline.
		this.initRegisterUrl();
		this.initStrings();
		this.initViews();
		this.bindListeners();
		this.fillFields();
	}

	/**
	 * 刷新状态
	 */

	@Override
	protected void onResume() {
		// onResume runs after onCreate and again on every return to this screen, so the status
		// query repeats each time.
		super.onResume();

		/**
		 * 查询实名信息
		 */
		this.refreshStatus();
	}

	private void initRegisterUrl() {
		this.registerUrl = "https://www.lending.example/tfApi/toRegister.html?appSource=android";
		Log.d("RealNameActivity", "Get Local Url " );
	}

	private void initViews() {
		this.initTitle();
	}

	private void initTitle() {
		this.titleView.setTitle(R.string.realname);
		this.titleView.setTitleColor();
		this.titleView.setLeftButton(R.id.bt_with_back, new RealNameBackListener(this));
	}

	private void initStrings() {
		// Both values come only from string resources.
		this.serviceName = this.getString(R.string.default_customer_service_name);
		this.hotline = this.getString(R.string.default_customer_service_phone);
		Log.d("RealNameActivity", "Initial without configuration.");
	}

	private void bindListeners() {
		this.submitButton.setOnClickListener(this.submitListener);
		this.hotlineText.setOnClickListener(this.hotlineClickListener);
		this.nameInput.setOnFocusChangeListener(nameFocusListener);
		this.idInput.setOnFocusChangeListener(idFocusListener);

	}

	private void fillFields() {
		// The service name is shown with "客服：" appended, and the hotline is shown as its own
		// clickable text.
		this.serviceText.setText(this.serviceName + "客服：");
		this.hotlineText.setText(this.hotline);
		this.nameInput.setText(this.getApp().getUserConfig().getValue(""));
		this.idInput.setText(this.getApp().getUserConfig().getValue(""));
	}

	public static View.OnClickListener getSubmitListener(RealNameActivity self) {
		return self.submitClickListener;
	}

	/**
	 * 实名认证
	 */
	public static void submitRealName(RealNameActivity self) {
		self.submitRealName();
	}

	private void submitRealName() {
		SubmitTask task = new SubmitTask(this);
		// The task receives a single null parameter and runs on the app's executor rather than the
		// AsyncTask default.
		task.executeOnExecutor(this.getApp().getExecutor(), new Void[] { null });
	}

	private void refreshStatus() {
		// A new task is created on each call, since an AsyncTask instance can be executed only
		// once.
		StatusTask task =  new StatusTask(this);
		task.executeOnExecutor(this.getApp().getExecutor(), new Void[] { null });
	}

	public static EditText getNameInput(RealNameActivity self) {
		return self.nameInput;
	}

	public static EditText getIdInput(RealNameActivity self) {
		return self.idInput;
	}

	public static RelativeLayout getNameLayout(RealNameActivity self) {
		return self.nameLayout;
	}

	public static EditText getPhoneInput(RealNameActivity self) {
		return self.phoneInput;
	}

	public static RelativeLayout getPhoneLayout(RealNameActivity self) {
		return self.phoneLayout;
	}

	public static String getHotline(RealNameActivity self) {
		return self.hotline;
	}

	public static void setRealName(RealNameActivity self, String realName) {
		self.realName = realName;
	}

	public static String getRealName(RealNameActivity self) {
		return self.realName;
	}

	public static void setIdNumber(RealNameActivity self, String idNumber) {
		self.idNumber = idNumber;
	}

	public static String getIdNumber(RealNameActivity self) {
		return self.idNumber;
	}

	public static String getRegisterUrl(RealNameActivity self) {
		return self.registerUrl;
	}

	public static void setPhoneNumber(RealNameActivity self, String phoneNumber) {
		self.phoneNumber = phoneNumber;
	}

	public static String getPhoneNumber(RealNameActivity self) {
		return self.phoneNumber;
	}
}
