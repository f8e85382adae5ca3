/*
 * Shows a user's account balances. onCreate runs initUrl, initViews and initData in that order, so
 * the URL, request state, views and loading dialog all exist before a background thread running a
 * UserInfoLoader built on this activity starts. A JSON response passed to parseUserInfo fills the
 * four money views from its nested account object. The public static getters let code outside the
 * class read the handler, user id, request state, URL and loading dialog.
 */
package com.android.beikejinfu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.android.beikejinfu.lib.ui.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserInfoBackListener;
import unnamed.UserInfoHandler;
import unnamed.UserInfoLoader;
import unnamed.DialogHelper;
import unnamed.MoneyFormatter2;

public class UserInfoActivity extends BaseActivity {
	private TextView totalMoneyView;
	private TextView usableMoneyView;
	private TextView freezeMoneyView;
	private TextView financeMoneyView;
	private TitleView titleView;

	private int userId;
	/**
	 * Only ever set to 1, in initUrl; it reads as 0 before onCreate runs.
	 */
	private int requestState;
	private String requestUrl;

	private AlertDialog loadingDialog;
	private Thread loadingThread;

	private UserInfoHandler userInfoHandler = new UserInfoHandler(this);
	Runnable userInfoRunnable = new UserInfoLoader(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects feature
		// requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_user_info);

		initUrl();
		initViews();
		initData();
	}

	private void initUrl() {
		requestState = 1;
		requestUrl = "https://www.lending-app.example/api/account.html";
		Log.d("UserInfoActivity", "Get Local Url ");
	}

	private void initViews() {
		initTitle();

		// The dialog is only created here, not shown; getLoadingDialog hands it out.
		loadingDialog = DialogHelper.createLoadingDialog(this);
		totalMoneyView = (TextView) findViewById(R.id.totalMoneyText);
		usableMoneyView = (TextView) findViewById(R.id.useableText);
		freezeMoneyView = (TextView) findViewById(R.id.freezeText);
		financeMoneyView = (TextView) findViewById(R.id.financeText);
	}

	private void initTitle() {
		titleView = (TitleView) this.findViewById(R.id.top_titlebar);
		titleView.setTitle(R.string.title_user_info);
		titleView.setTitleColor();
		titleView.setLeftButton(R.id.text_back, new UserInfoBackListener(this));
	}

	private void initData() {
		// getExtras() returns null when the intent carries no extras, which throws here; a missing
		// "baseUserId" key yields 0.
		userId = getIntent().getExtras().getInt("baseUserId");
		loadingThread = new Thread(userInfoRunnable);
		loadingThread.start();
	}

	/**
	 * Static bridge so code outside the class can reach the private parser.
	 */
	public static void parseUserInfo(UserInfoActivity activity, String respResult) {
		activity.parseUserInfoJson(respResult);
	}

	private void parseUserInfoJson(String respResult) {
		try {
			JSONObject jsonObject = new JSONObject(respResult);
			// The account value is read as a string and parsed again, so it can be a nested object
			// or a string holding JSON.
			JSONObject userJson = new JSONObject(jsonObject.getString("account"));

			// Views are filled in order, so a missing or non-numeric key stops partway. For
			// example, if freezeMoney is absent, total and usable are set but freeze and finance
			// keep their old text.
			totalMoneyView.setText(MoneyFormatter2.formatMoney(userJson.getDouble("totalMoney")));
			usableMoneyView.setText(MoneyFormatter2.formatMoney(userJson.getDouble("usableMoney")));
			freezeMoneyView.setText(MoneyFormatter2.formatMoney(userJson.getDouble("freezeMoney")));
			financeMoneyView.setText(MoneyFormatter2.formatMoney(userJson.getDouble("financeMoney")));

			Log.d("UserInfoActivity", "Parse User Info Success");
		} catch (JSONException e) {
			// On bad JSON the failure is only logged and no view is changed.
			Log.e("LoginActivity", "Failed To Parse Json Of Result: " + respResult);
		}
	}

	public static UserInfoHandler getUserInfoHandler(UserInfoActivity activity) {
		return activity.userInfoHandler;
	}

	public static int getUserId(UserInfoActivity activity) {
		return activity.userId;
	}

	public static int getRequestState(UserInfoActivity activity) {
		return activity.requestState;
	}

	public static String getRequestUrl(UserInfoActivity activity) {
		return activity.requestUrl;
	}

	public static AlertDialog getLoadingDialog(UserInfoActivity activity) {
		return activity.loadingDialog;
	}

}
