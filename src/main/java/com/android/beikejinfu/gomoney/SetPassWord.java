/*
 * Provides a form for setting the payment password, with old, new and confirm fields and a confirm
 * button. onCreate sets up the title bar, then the views, then the button's listener. The handler,
 * confirm listener and submit runnable are built with this activity as their argument. The static
 * getters and setters let code outside the class read the edits and layout, read and write the
 * password strings, SMS code and worker thread, and fetch the endpoint URL, handler and runnable.
 * The endpoint is fixed when the field is initialized.
 */
package com.android.beikejinfu.gomoney;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.lib.ui.TitleView;

import unnamed.SetPassWordHandler;
import unnamed.SetPassWordConfirmListener;
import unnamed.SetPassWordRunnable;
import unnamed.SetPassWordBackListener;

public class SetPassWord extends BaseActivity
{

	private TitleView titleView;
	private Button confirmButton;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText oldPasswordEdit;
	private RelativeLayout layout;
	/**
	 * These strings are separate from the EditText contents and change only through the static
	 * setters.
	 */
	private String newPassword;
	private String confirmPassword;
	private String oldPassword;
	/**
	 * Stays null until setSmsCode is called, because nothing in this class assigns it.
	 */
	private String smsCode;
	private String setPasswordUrl = "https://www.lending-app.example/api/setPayPassword.html";
	private Thread worker;
	
	/**
	 * Created during construction like the listener and runnable, so all three exist before
	 * onCreate runs.
	 */
	private Handler handler = new SetPassWordHandler(this);
	
	public static EditText getNewPasswordEdit(SetPassWord setPasswordPage) {
		return setPasswordPage.newPasswordEdit;
	}

	public static EditText getConfirmPasswordEdit(SetPassWord setPasswordPage) {
		return setPasswordPage.confirmPasswordEdit;
	}

	public static EditText getOldPasswordEdit(SetPassWord setPasswordPage) {
		return setPasswordPage.oldPasswordEdit;
	}

	public static RelativeLayout getLayout(SetPassWord setPasswordPage) {
		return setPasswordPage.layout;
	}

	/**
	 * Stores a copy of the new password on the page, for example taken from newPasswordEdit by
	 * outside code.
	 */
	public static void setNewPassword(SetPassWord setPasswordPage,
			String newPassword) {
		setPasswordPage.newPassword = newPassword;
	}

	public static String getNewPassword(SetPassWord setPasswordPage) {
		return setPasswordPage.newPassword;
	}

	public static void setConfirmPassword(SetPassWord setPasswordPage,
			String confirmPassword) {
		setPasswordPage.confirmPassword = confirmPassword;
	}

	public static String getConfirmPassword(SetPassWord setPasswordPage) {
		return setPasswordPage.confirmPassword;
	}

	public static void setOldPassword(SetPassWord setPasswordPage,
			String oldPassword) {
		setPasswordPage.oldPassword = oldPassword;
	}

	public static String getOldPassword(SetPassWord setPasswordPage) {
		return setPasswordPage.oldPassword;
	}

	public static String getSmsCode(SetPassWord setPasswordPage) {
		return setPasswordPage.smsCode;
	}

	public static void setSmsCode(SetPassWord setPasswordPage, String smsCode) {
		setPasswordPage.smsCode = smsCode;
	}

	public static String getSetPasswordUrl(SetPassWord setPasswordPage) {
		return setPasswordPage.setPasswordUrl;
	}

	/**
	 * Only keeps a reference to the thread. This class never starts, joins or interrupts it.
	 */
	public static void setWorker(SetPassWord setPasswordPage, Thread worker) {
		setPasswordPage.worker = worker;
	}

	public static Thread getWorker(SetPassWord setPasswordPage) {
		return setPasswordPage.worker;
	}

	public static Handler getHandler(SetPassWord setPasswordPage) {
		return setPasswordPage.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpassword);
		
		initTitleBar();
		// initViews must run before bindListeners, because confirmButton is null until
		// findViewById assigns it.
		initViews();
		bindListeners();
	}
	
	private void initTitleBar() {
		titleView = (TitleView) findViewById(R.id.set_password_title_view);
		titleView.setTitle(R.string.set_password);
		titleView.setLeftButton(R.id.left_button, new SetPassWordBackListener(this));
	}
	
	public void initViews() {
		confirmButton = (Button) findViewById(R.id.button_confirm);
		newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);
		oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
		layout = (RelativeLayout) findViewById(R.id.set_password_layout);
	}
	
	public void bindListeners() {
		confirmButton.setOnClickListener(confirmListener);	
	}
	
	/**
	 * Field initializers run in the constructor whatever their position in the source, so this
	 * listener is non-null by the time bindListeners uses it.
	 */
	private View.OnClickListener confirmListener = 
			new SetPassWordConfirmListener(this);


	private Runnable submitRunnable = new SetPassWordRunnable(this);

	/**
	 * Hands out the single runnable built at construction, so every caller gets the same instance.
	 */
	public static Runnable getSubmitRunnable(SetPassWord setPasswordPage) {
		return setPasswordPage.submitRunnable;
	}
}
