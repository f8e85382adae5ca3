/*
 * Feedback screen with a contact field, a suggestion field and a submit button. Submitting and
 * sending are handled by FeedBackSubmitListener and SendFeedBackRunnable. Both are given this
 * activity and reach its edits, texts, URL, sending flag and thread only through the static
 * accessors below. The order in onCreate matters: initViews must find the views before
 * setupListeners attaches the submit listener to the button.
 */
package com.android.beikejinfu;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.lib.ui.TitleView;
import com.android.beikejinfu.utils.session.SharedPreferencesSessionStore;

import unnamed.FeedBackSubmitListener;
import unnamed.SendFeedBackRunnable;
import unnamed.FeedBackBackListener;
import unnamed.FeedBackHelper;

public class FeedBackActivity extends BaseActivity {

	private TitleView titleView;

	private String feedbackText;
	private String contactText;
	private String feedbackUrl;

	// 发送线程是否存活
	private boolean sending = false;
	/**
	 * Holds the thread doing the send, while sending marks whether that thread is still alive.
	 * Outside code sets and reads both only through the static accessors.
	 */
	private Thread sendThread;

	private Button submitButton;

	private EditText contactEdit;
	private EditText suggestionEdit;

	private SharedPreferencesSessionStore accountInfo;

	private float titleSize = 16, bodySize = 14;
	private int requestType;

	public static EditText getSuggestionEdit(FeedBackActivity activity) {
		return activity.suggestionEdit;
	}

	public static EditText getContactEdit(FeedBackActivity activity) {
		return activity.contactEdit;
	}

	public static void setFeedbackText(FeedBackActivity activity,
			String feedbackText) {
		activity.feedbackText = feedbackText;
	}

	public static String getFeedbackText(FeedBackActivity activity) {
		return activity.feedbackText;
	}

	public static void setContactText(FeedBackActivity activity,
			String contactText) {
		activity.contactText = contactText;
	}

	public static String getContactText(FeedBackActivity activity) {
		return activity.contactText;
	}

	public static String getFeedbackUrl(FeedBackActivity activity) {
		return activity.feedbackUrl;
	}

	public static void setSending(FeedBackActivity activity, boolean sending) {
		activity.sending = sending;
	}

	public static boolean isSending(FeedBackActivity activity) {
		return activity.sending;
	}

	public static void setSendThread(FeedBackActivity activity,
			Thread sendThread) {
		activity.sendThread = sendThread;
	}

	public static Thread getSendThread(FeedBackActivity activity) {
		return activity.sendThread;
	}

	public FeedBackHelper helper = new FeedBackHelper(this);

	private View.OnClickListener submitClickListener = new FeedBackSubmitListener(this);

	public Runnable sendRunnable = new SendFeedBackRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);

		// 初始化属性
		initFields();
		// 初始化视图
		initViews();
		// 设置事件监听
		setupListeners();
	}

	/**
	 * 初始化属性
	 */
	private void initFields() {
		requestType = 2;
		// Fixed endpoint, handed to the sender through getFeedbackUrl.
		feedbackUrl = "https://www.finapp.example/api/putSuggest.html";
		Log.d("FeedBackActivity", "Get Local Url ");
	}

	/**
	 * 设置事件监听
	 */
	private void setupListeners() {
		submitButton.setOnClickListener(submitClickListener);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 标题栏
		setupTitle();

		// Session store backed by the shared preferences named UserAccountInfo.
		accountInfo = new SharedPreferencesSessionStore(this, "UserAccountInfo");

		contactEdit = (EditText) findViewById(R.id.contact_edit);
		suggestionEdit = (EditText) findViewById(R.id.feedback_edit);
		submitButton = (Button) findViewById(R.id.submit_button);

		// Same narrow-screen rule as the other screens: screenWidth must parse as an integer, and
		// at 500 or less the title drops to 20sp and the fields to 12.
		if (Integer.parseInt(getApp().getConfigStore().get("screenWidth")) <= 500) {
			TextView titleBarText = (TextView) findViewById(R.id.text_title);
			titleBarText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			titleSize = 14;
			bodySize = 12;

			// setTextSize without a unit uses sp, so these match the 12sp body size.
			contactEdit.setTextSize(bodySize);
			suggestionEdit.setTextSize(bodySize);
			submitButton.setTextSize(bodySize);
		}
	}

	/**
	 * 标题栏
	 */
	private void setupTitle() {
		// The title bar is found by id here, because this activity does not use view injection.
		titleView = (TitleView) findViewById(R.id.title_bar);
		titleView.setTitle(R.string.feed_back);
		titleView.setTitleColor();
		titleView.setLeftButton(R.id.text_back, new FeedBackBackListener(this));
	}
}
