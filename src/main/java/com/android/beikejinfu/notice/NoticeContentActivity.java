/*
 * Shows one notice's title and body. onCreate reads the id and title from the intent extras,
 * starts a background thread running a load task built with this activity, and renders straight
 * away. The body lives in noticeContent, which is written and read through the static setter and
 * getter. refreshContent renders the title and body again.
 */
package com.android.beikejinfu.notice;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.android.beikejinfu.R;

import unnamed.NoticeContentBackListener;
import unnamed.NoticeContentHandler;
import unnamed.NoticeContentLoadTask;

public class NoticeContentActivity extends Activity {
	private TextView subtitleView;
	private TextView contentView;
	private TextView titleView;
	private String noticeId;
	private String noticeTitle;
	private String noticeContent;
	private Thread loadThread;
	public NoticeContentHandler handler = new NoticeContentHandler(this);

	public static String getNoticeId(
			NoticeContentActivity activity) {
		return activity.noticeId;
	}

	Runnable loadTask=new NoticeContentLoadTask(this);
	
	public static void setNoticeContent(
			NoticeContentActivity activity, String body) {
		activity.noticeContent = body;
	}

	public static String getNoticeContent(
			NoticeContentActivity activity) {
		return activity.noticeContent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FEATURE_CUSTOM_TITLE must be requested before setContentView, and setFeatureInt can only
		// apply the custom title layout after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_notice_content);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		// initViews runs before showContent so the TextViews exist. On this first render
		// noticeContent may still be null, which a TextView shows as empty text.
		initViews();
		initData();
		startLoad();
		showContent();
	}

	private void initViews() {
		this.subtitleView = ((TextView) findViewById(R.id.custom_title_subtitle));
		this.contentView = ((TextView) findViewById(R.id.notice_content));
		this.titleView = ((TextView) findViewById(R.id.title_text));
		findViewById(R.id.back_button).setOnClickListener(new NoticeContentBackListener(this));
	}

	private void initData() {
		// getExtras returns null when the intent has no extras, which would throw here. KeyId and
		// KeyTitle are read as strings.
		Bundle extra = getIntent().getExtras();
		this.noticeId = extra.getString("KeyId");
		this.noticeTitle = extra.getString("KeyTitle");
	}

	public static void refreshContent(NoticeContentActivity activity) {
		activity.showContent();
	}

	private void showContent() {
		this.titleView.setText(this.noticeTitle);
		this.contentView.setText(this.noticeContent);
		Log.d("Help", "finish set");
	}

	private void startLoad() {
		// The null check keeps it to one load thread per activity instance.
		if (loadThread == null) {
			loadThread = new Thread(loadTask);
			loadThread.start();
		}
	}
}
