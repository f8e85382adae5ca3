/*
 * Withdrawal screen. It shows the bound bank card from the shared config store. When the withdraw
 * button is pressed, it requires real-name status "1" and a bound card before validating the
 * amount and showing a confirm dialog tied to clickListener. onStart resets URLs, bank lists and
 * fee text, and onResume then cancels any open dialog and starts a FeeLoadTask. Because onStart
 * always precedes onResume, the reset happens before each fee load. A response passed to
 * parseWithdrawInfo re-shows the confirm dialog with the fee added. Static accessors expose
 * private fields to code outside the class.
 */
package com.android.beikejinfu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.lib.ui.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.WithdrawClickListener;
import unnamed.WithdrawLoader;
import unnamed.WithdrawResultLoader;
import unnamed.BankRequiredListener;
import unnamed.RealNameRequiredListener;
import unnamed.WithdrawBackListener;
import unnamed.FeeLoadTask;
import unnamed.WithdrawDataLoader;
import unnamed.DialogHelper;

public class WithdrawActivity extends BaseActivity {
	/**
	 * Null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.bankCardText) private TextView bankCardView;
	@ViewInject(R.id.amountEditChange) private EditText amountInput;

	private TitleView titleView;

	private String bankCardNumber;
	private String realName = "";
	private String realStatusText = "";
	/**
	 * Chosen by screen width in initViews.
	 */
	private String maskedCardText;
	private String amountText;
	private String feeText;
	private String selectedBank;
	private String feeUrl;
	private String withdrawUrl;
	private String[] bankNames;

	private List<String> bankNameList;
	private List<String> bankIdList;
	private List<String> bankCodeList;

	private AlertDialog withdrawDialog;
	private Thread feeThread;

	private View.OnClickListener clickListener = new WithdrawClickListener(this);

	Runnable dataRunnable = new WithdrawLoader(this);
	public Runnable resultRunnable = new WithdrawResultLoader(this);

	public WithdrawDataLoader dataLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_withdraw);
		// inject needs the layout set first, and initViews reads bankCardView, so this call must
		// sit between them.
		ViewUtils.inject(this);

		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		initData();
	}

	@OnClick({ R.id.withdrawBtn })
	private void clickListenerView(View v) {
		// Status, name and card are re-read on every click, so changes stored since the screen
		// opened are picked up.
		String tempRealStatusText = getApp().getConfigStore().get("realStatus").trim();
		realName = getApp().getConfigStore().get("realName").trim();
		bankCardNumber = getApp().getConfigStore().get("bankcard").trim();
		switch (v.getId()) {
		case R.id.withdrawBtn:

			// Three outcomes: status not "1" prompts for real-name checks; status "1" with no card
			// prompts to bind a card; otherwise the amount goes through submitWithdraw.
			if (!TextUtils.isEmpty(tempRealStatusText) && tempRealStatusText.equals("1")) {
				if (TextUtils.isEmpty(bankCardNumber)) {
					// Kept in withdrawDialog so onResume can cancel it.
					withdrawDialog = DialogHelper.showConfirmDialog(this, new BankRequiredListener(this), "确定", "请先绑定银行卡！");
				} else {
					submitWithdraw();
				}
			} else {
				withdrawDialog = DialogHelper.showConfirmDialog(this, new RealNameRequiredListener(this), "确定", "请先实名认证！");
			}

			break;
		}
	}

	private void initViews() {
		realName = getApp().getConfigStore().get("realName").trim();
		bankCardNumber = getApp().getConfigStore().get("bankcard").trim();
		if (TextUtils.isEmpty(bankCardNumber)) {
			bankCardView.setText("未绑定银行卡");
		} else {
			bankCardView.setText(bankCardNumber);
		}

		initTitle();

		// parseInt throws if "screenWidth" is absent or not numeric. Widths of 500 or less, e.g.
		// 480, get a 20sp label and the short mask " **", while 720 gets " 卡号：**".
		int width = Integer.parseInt(getApp().getConfigStore().get("screenWidth"));
		if (width <= 500) {
			TextView cardLabel = (TextView) this.findViewById(R.id.bankSolotxt);
			cardLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			maskedCardText = " **";
		} else {
			maskedCardText = " 卡号：**";
		}
	}

	private void initTitle() {
		titleView = (TitleView) this.findViewById(R.id.top_titlebar);
		titleView.setTitle(R.string.title_withdraw);
		titleView.setTitleColor();
		titleView.setLeftButton(R.id.text_back, new WithdrawBackListener(this));
	}

	private void initData() {
	
		// Set in onStart, so the URLs and the lists below are reset every time the activity
		// becomes visible.
		withdrawUrl = "https://www.lending-app.example/tfApi/toWithdraw.html";
		feeUrl = "https://www.lending-app.example/api/bank.html";
		Log.d("WithdrawActivity", "Get Local Url ");
		dataLoader = new WithdrawDataLoader(this);
		bankNames = new String[] {};
		bankNameList = new ArrayList<String>();
		bankIdList = new ArrayList<String>();
		bankCodeList = new ArrayList<String>();
		selectedBank = "";
		feeText = "";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes a dialog still open from before the pause.
		if (withdrawDialog != null) {
			withdrawDialog.cancel();
		}
		// Runs on every resume, so the fee is requested again each time the screen returns.
		loadFee();
	}

	/**
	 * 提交提现
	 */
	public void submitWithdraw() {
		try {
			amountText = amountInput.getText().toString();
			// Only whole positive amounts pass. "" and "0" or "-5" show the first message. "12.5",
			// "abc" or a value past int range throw NumberFormatException and show the second.
			if (amountText.equalsIgnoreCase("") || Integer.parseInt(amountText) <= 0) {
				DialogHelper.showMessage(this, "提现金额有误，请重新输入");
				return;
			}
			// selectedBank is "" from initData unless set later; the confirm button's action is
			// clickListener.
			withdrawDialog = DialogHelper.showConfirmDialog(this, clickListener, "提现银行：" + selectedBank + "\r\n卡号尾号："
					+ bankCardNumber + "\r\n提现金额：" + amountText);
		} catch (NumberFormatException e) {
			DialogHelper.showMessage(this, "输入金额有误，请重新输入");
		}
	}

	public static String getBankCardNumber(WithdrawActivity withdrawActivity) {
		return withdrawActivity.bankCardNumber;
	}

	public static String getFeeUrl(WithdrawActivity withdrawActivity) {
		return withdrawActivity.feeUrl;
	}

	public static String getAmountText(WithdrawActivity withdrawActivity) {
		return withdrawActivity.amountText;
	}

	public static String getRealStatusText(WithdrawActivity withdrawActivity) {
		return withdrawActivity.realStatusText;
	}

	public static AlertDialog getWithdrawDialog(WithdrawActivity withdrawActivity) {
		return withdrawActivity.withdrawDialog;
	}

	public static String getWithdrawUrl(WithdrawActivity withdrawActivity) {
		return withdrawActivity.withdrawUrl;
	}

	/**
	 * 解析提现json
	 */
	private void parseWithdrawJson(String respResult) {
		try {
			JSONObject jsonObject = new JSONObject(respResult);
			// The data value is parsed again as its own object; fee is kept as text.
			JSONObject mJson = new JSONObject(jsonObject.getString("data"));
			feeText = mJson.getString("fee");
			// Replaces the withdrawDialog reference with a new dialog that includes the fee.
			withdrawDialog = DialogHelper.showConfirmDialog(this, clickListener, "\t        银行：" + selectedBank + "\r\n\t卡号尾号：" + bankCardNumber + "\r\n\t提现金额：" + amountText + "\r\n\t    手续费：" + feeText);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("WithdrawActivity", "Failed To Parse Json Of Result: " + respResult);
		}
	}

	public static void parseWithdrawInfo(WithdrawActivity withdrawactivity, String resultJson) {
		withdrawactivity.parseWithdrawJson(resultJson);
	}

	private void loadFee() {
		FeeLoadTask feeTask = new FeeLoadTask(this);
		// executeOnExecutor runs the task on the app's shared cached pool rather than AsyncTask's
		// default serial executor.
		feeTask.executeOnExecutor(getApp().getCachedExecutor(), (Void) null);
	}

	public static void setFeeThread(WithdrawActivity withdrawActivity, Thread newThread) {
		withdrawActivity.feeThread = newThread;
	}

	public static Thread getFeeThread(WithdrawActivity withdrawActivity) {
		return withdrawActivity.feeThread;
	}
}
