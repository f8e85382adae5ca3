/*
 * Shows the details of one loan product and sends the user on to investing, a web detail page, or
 * the bid records. onCreate reads item_id, productType and, for type 100, transferId from the
 * intent. Each onStart hides the content behind the loading view and runs DetailLoadTask on the
 * app executor, and its result arrives through showDetail. showDetail fills the fields, derives
 * rate, period, periodUnit and amount, and then reveals the content. AmountWatcher, DataHandler,
 * CountdownHandler and TransferLoader read those derived values through static accessors, so they
 * always see the values from the most recent showDetail call.
 */
package com.android.beikejinfu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.beikejinfu.lib.ui.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Date;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CountdownHandler;
import unnamed.TransferLoader;
import unnamed.AmountWatcher;
import unnamed.DetailLoadTask;
import unnamed.DetailBackListener;
import unnamed.ErrorBackListener;
import unnamed.DataHandler;
import unnamed.MessageDialog;
import unnamed.LoanItem;

public class LoanItemDetailActivity extends BaseActivity {

	/**
	 * Request code used when starting LoginActivity for a result; other classes obtain it through
	 * getRequestLoginCode.
	 */
	private static int REQUEST_LOGIN = 1001;

	private int productType; // 转让标：100
	private long itemId;
	private int transferId;
	private LoanItem loanItem;
	/**
	 * rate and period stay 0, and periodUnit stays 1, until showDetail parses them from the loaded
	 * item.
	 */
	private double rate = 0;
	private double amount;
	private double period = 0;
	private int periodUnit = 1;
	private View loadingView;
	private View contentView;
	private Timer countdownTimer;
	private Date startTime;
	private Date endTime;

	@ViewInject(R.id.item_name)
	private TextView subtitleText;
	@ViewInject(R.id.amount)
	private TextView amountText;
	// 年化收益率
	@ViewInject(R.id.rate)
	private TextView percentText;
	// 认购时间
	@ViewInject(R.id.count_end_time)
	private TextView endTimeText;
	// 项目期限
	@ViewInject(R.id.term)
	private TextView termText;
	// 项目提交
	@ViewInject(R.id.to_invest)
	private TextView investButton;
	@ViewInject(R.id.title_view)
	private TitleView titleView;

	@ViewInject(R.id.progress_label)
	private TextView progressLabel;

	// 项目总额
	@ViewInject(R.id.project_amount)
	private TextView totalAmountText;
	// 可投金额
	@ViewInject(R.id.invest_amount)
	private TextView remainingText;
	// 类型
	@ViewInject(R.id.pledge_type)
	private TextView typeText;
	// 完成度
	@ViewInject(R.id.progress)
	private ProgressBar progressBar;
	// 投标人数
	@ViewInject(R.id.submit_count)
	private TextView peopleText;
	@ViewInject(R.id.ll_invest)
	private LinearLayout investLayout;

	@OnClick({ R.id.project_detail, R.id.to_invest, R.id.oweRate,
			R.id.oweXinyong, R.id.debt, R.id.submit_count })
	public void clickListenerView(View view) {
		// A single Intent is shared by every branch; flag set to 1 marks that the intent must be
		// launched through startWithLogin rather than startActivity.
		Intent intent = new Intent();
		int flag = 0;
		switch (view.getId()) {
		case R.id.submit:
		case R.id.to_invest:
			// A user who is not logged in is sent to LoginActivity for a result, and the method
			// returns without launching anything else.
			if (!this.getApp().isLoggedIn()) {
				// 要求登录
				intent.setClass(this, LoginActivity.class);
				this.startActivityForResult(intent, LoanItemDetailActivity.REQUEST_LOGIN);
				return;
			}
			// Transfer items are handled by running TransferLoader on a new thread; setting intent
			// to null makes the final block start nothing.
			if (this.productType == 100) {
				// 转让标
				new Thread(this.loadTask).start();
				intent = null;
				break;
			}
			// Requires showDetail to have run, because loanItem is null until the detail has
			// loaded.
			loanItem.setId(this.itemId);
			intent.putExtra("loanItemDetail", this.loanItem);
			intent.putExtra("productType", this.productType);
			if (this.productType == 100) {
				intent.putExtra("transferId", this.transferId);
			}
			intent.setClass(this, InvestActivity.class);
			flag = 1;
			break;
		case R.id.project_detail:
			intent.setClass(this, HtmlActivity.class);
			// The detail page address is built by appending itemId as the borrowId parameter.
			String url = "https://www.lending.example/api/h_borrowDetail.html?appSource=android&appVersion=1.0.0&borrowId="
					+ itemId;
			intent.putExtra("url", url);
			intent.putExtra("title", this.getResources().getString(R.string.detail));
			break;
		// These four views all open InvestRecordActivity, passing itemId under the key "baseId"
		// that InvestRecordActivity reads.
		case R.id.debt:
		case R.id.submit_count:
		case R.id.oweRate:
		case R.id.oweXinyong:
			intent.putExtra("baseId", this.itemId);
			intent.setClass(this, InvestRecordActivity.class);
			break;
		default:
			break;
		}
		// flag 1 means the invest branch and goes through startWithLogin; every other non-null
		// intent is started directly, and a null intent starts nothing.
		if (flag == 1) {
			this.startWithLogin(intent);
		} else if (intent != null) {
			this.startActivity(intent);
		}
	}

	/**
	 * Both handlers are created at field initialisation and are bound to this instance.
	 */
	private Handler dataHandler = new DataHandler(this);

	private Handler timerHandler = new CountdownHandler(this);

	Runnable loadTask = new TransferLoader(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loan_item_detail);
		ViewUtils.inject(this);

		Intent intent = this.getIntent();
		this.itemId = intent.getLongExtra("item_id", 0L);
		this.productType = intent.getIntExtra("productType", 0);
		if (this.productType == 100) // 转让标
			this.transferId = intent.getIntExtra("transferId", 0);
		// An item id of 0 means the extra was missing; the error dialog is shown, but onCreate
		// still continues, so onStart will load with id 0.
		if (this.itemId == 0L) {
			this.showError("无效的借款编号！");
		}
		this.initViews();
		this.bindInputWatcher();
	}

	private void initViews() {
		this.initTitle();
		this.loadingView = this.findViewById(R.id.status);
		this.contentView = this.findViewById(R.id.loan_item_detail);
	}

	private void initTitle() {
		this.titleView.setTitleColor();
		this.titleView.setTitleBackgroundColor(getResources().getColor(R.color.onTouch), 255);
		this.titleView.setLeftButton(R.id.bt_with_back,
				new DetailBackListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs every time the activity becomes visible, so the detail is reloaded each
		// time, and the loading view covers any stale content until showDetail runs.
		this.loadingView.setVisibility(View.VISIBLE);
		this.contentView.setVisibility(View.GONE);
		this.loadDetail();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling the timer stops the countdown ticks while the screen is not visible; the
		// field is cleared so a later tick sees no timer.
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
		}
		this.countdownTimer = null;
	}

	private void loadDetail() {
		DetailLoadTask task = new DetailLoadTask(this);
		// itemId is the task's single Long parameter, and the task runs on the app executor.
		task.executeOnExecutor(this.getApp().getExecutor(), new Long[] { itemId });
	}

	public static int getPeriodUnit(LoanItemDetailActivity self) {
		return self.periodUnit;
	}

	public static int getRequestLoginCode() {
		return REQUEST_LOGIN;
	}

	public static void showDetail(LoanItemDetailActivity self, LoanItem item) {
		self.showDetail(item);
	}

	private void showDetail(LoanItem item) {
		this.loanItem = item;
		this.titleView.setTitle(item.getName());
		percentText.setText(item.getRate() + "%");
		// Double.parseDouble throws if the rate text is not numeric; the text itself has already
		// been displayed with a "%" appended.
		this.rate = Double.parseDouble(item.getRate());
		subtitleText.setText(item.getSubtitle());
		termText.setText(item.getTerm());
		// The first run of digits in the term becomes period, and its suffix sets the unit. For
		// example, "30天" gives period 30 with unit 1, and "3月" gives period 3 with unit 2. With
		// any other suffix the previous unit is kept, and with no digits the previous period is
		// kept.
		Pattern p = Pattern.compile("(\\d+)");
		Matcher m = p.matcher(item.getTerm());
		if (item.getTerm().endsWith("天")) {
			this.periodUnit = 1;
		} else if (item.getTerm().endsWith("月")) {
			this.periodUnit = 2;
		}

		if (m.find()) {
			this.period = Integer.parseInt(m.group());
		}

		amountText.setText(item.getAmount() + "元");
		endTimeText.setText("认购截止:" + item.getEndTime());
		
		totalAmountText.setText(item.getTotalAmount() + "");
		remainingText.setText(item.getAvailableAmount() + "");
		// amount holds the total amount of the project, not the amount still available to invest.
		this.amount = item.getTotalAmount();
		// The progress is a fraction scaled to a percentage, and the bar is clamped so it never
		// shows 0 or 100 falsely. For example, "0.004" gives 0.4 and the bar shows 1; "0.996"
		// gives 99.6 and the bar shows 99 rather than rounding to 100; "0.5" gives 50. The label
		// shows the unclamped value to two decimals, such as "0.40%".
		double progress = Double.parseDouble(item.getProgress()) * 100;
		int progressInt = 0;
		if (progress > 0 && progress < 1) {
			progressInt = 1;
		} else if (progress > 99 && progress < 100) {
			progressInt = 99;
		} else {
			progressInt = (int) Math.round(progress);
		}
		progressBar.setProgress(progressInt);
		this.progressLabel.setText(getResources().getString(
				R.string.progress_full)
				+ ":"
				+ String.format("%.2f", progress)
				+ "%");
		typeText.setText(item.getTypeName());
		// Unless the status text equals the open-for-bids text or the status is 2 or 3, both
		// invest controls are greyed out and lose their click listeners.
		if (!"立即投标".equals(item.getStatusText()) && 2 != item.getStatus() && 3 != item.getStatus()) {
			investLayout.setBackgroundColor(getResources().getColor(
					R.color.text_gray));
			investLayout.setOnClickListener(null);
			investButton.setBackgroundColor(getResources().getColor(
					R.color.text_gray));
			investButton.setOnClickListener(null);
		}
		this.investButton.setText(getResources().getString(R.string.to_invest));
		// 判断是否是转让标
		if (this.productType == 100) {
			investButton.setEnabled(false);
			investLayout.setBackgroundColor(Color.parseColor("#e6e7e9"));
			investButton.setBackgroundColor(Color.parseColor("#e6e7e9"));
		}

		// 标的投标人数
		if (item.getInvestCount() == null || "".equals(item.getInvestCount())) {
			peopleText.setText("0人");
		} else {
			peopleText.setText(item.getInvestCount() + "人");
		}

		this.loadingView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.VISIBLE);
	}

	public static void updateCountdown(LoanItemDetailActivity self) {
		self.updateCountdown();
	}

	/**
	 * Each tick moves startTime forward by one second until it reaches endTime; then the timer is
	 * cancelled and the invest area is hidden. Both dates and countdownTimer must be set before
	 * any tick arrives.
	 */
	private void updateCountdown() {
		if (this.startTime.before(this.endTime)) {
			long diff = this.endTime.getTime() - this.startTime.getTime();
			diff = diff / 1000;
			this.startTime.setTime(this.startTime.getTime() + 1000L);
		} else {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
			this.investLayout.setVisibility(View.GONE);
		}
	}

	public static void showError(LoanItemDetailActivity self, String msg) {
		self.showError(msg);
	}

	private void showError(String msg) {
		// The error dialog offers a single back button, handled by ErrorBackListener.
		MessageDialog.show(this, "错误", msg, "返回", new ErrorBackListener(this));
	}

	private void bindInputWatcher() {
		EditText etAmount = (EditText) this.findViewById(R.id.amount_input);
		TextView interest = (TextView) this.findViewById(R.id.interest_tv);
		// AmountWatcher receives both the amount field and the interest label, together with this
		// activity so it can read the static accessors.
		etAmount.addTextChangedListener(new AmountWatcher(this, etAmount,
				interest));
	}

	public static Handler getDataHandler(LoanItemDetailActivity self) {
		return self.dataHandler;
	}

	public static double getAmount(LoanItemDetailActivity self) {
		return self.amount;
	}

	public static int getProductType(LoanItemDetailActivity self) {
		return self.productType;
	}

	public static int getTransferId(LoanItemDetailActivity self) {
		return self.transferId;
	}

	public static double getPeriod(LoanItemDetailActivity self) {
		return self.period;
	}

	public static double getRate(LoanItemDetailActivity self) {
		return self.rate;
	}

}
