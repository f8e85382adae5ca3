/*
 * Lists notices. onCreate sets the title bar, shrinks the header text on narrow screens, creates a
 * loading dialog and launches a single background thread running a load task that was given this
 * activity. Private state (notices, url, loading dialog) is read from outside through static
 * getters that take the activity. refreshList rebuilds the list adapter over the same notices
 * list, and tapping a row opens HtmlActivity on that notice's url and title.
 */
package com.android.beikejinfu.notice;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.HtmlActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.WZDApplication;
import com.android.beikejinfu.domain.Notice;
import com.android.beikejinfu.lib.ui.TitleView;

import java.util.ArrayList;

import unnamed.DialogHelper;
import unnamed.NoticeBackListener;
import unnamed.NoticeHandler;
import unnamed.NoticeListAdapter;
import unnamed.NoticeLoadTask;

public class NoticeActivity extends ListActivity {
	private TitleView titleView;
	private String url;
	private int pageIndex;
	private ArrayList<Notice> notices = new ArrayList<Notice>();
	private NoticeListAdapter adapter = null;
	private AlertDialog loadingDialog;
	private Thread loadThread;
	/**
	 * Created as a field initializer, so it and loadTask hold this activity before onCreate and
	 * before the content view exists.
	 */
	public NoticeHandler handler = new NoticeHandler(this);

	Runnable loadTask=new NoticeLoadTask(this);
	/**
	 * Returns the same object as super.getApplicationContext, typed as WZDApplication.
	 */
	@Override
	public Context getApplicationContext() {
		return getWzdApplication();
	}

	public static ArrayList getNotices(NoticeActivity activity) {
		return activity.notices;
	}

	public static String getUrl(NoticeActivity activity) {
		return activity.url;
	}
	
	public static AlertDialog getLoadingDialog(NoticeActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only takes effect when it comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notice);
		initData();
		initViews();
		startLoad();
	}

	public WZDApplication getWzdApplication() {
		// This must call super, because calling this class's override would loop straight back
		// here. It throws ClassCastException if the application is not a WZDApplication.
		return ((WZDApplication) super.getApplicationContext());
	}
	
	private void initData() {
		pageIndex = 1;
		url = "https://www.p2p-platform.example/api/getNoticeList.html";
		Log.d("NoticeActivity", "Get Local Url ");
	}

	private void initViews() {
		initTitle();
		// Assumes screenWidth is stored as a decimal integer; any other value makes parseInt
		// throw.
		int screenWidth = Integer.parseInt(getWzdApplication().getConfigStore().getValue("screenWidth"));
		if (screenWidth <= 500) {
			((TextView) findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		}
		loadingDialog = DialogHelper.create( NoticeActivity.this);
	}

	private void initTitle() {
		this.titleView = ((TitleView) findViewById(R.id.title_bar));
		this.titleView.setTitle(R.string.notice_list);
		this.titleView.setTitleColor();
		this.titleView.setLeftButton(R.id.back_img, new NoticeBackListener(this));
	}

	public static void refreshList(NoticeActivity activity) {
		activity.setupList();
	}

	private void setupList() {
		// Math.floor is a no-op after integer division. For example, width 400 gives 10 and so 12
		// lines, while width 600 gives 15 and is capped to 16. Results climb up to 14, then jump
		// straight to 16.
		int numOfLines = (int) Math.floor(Integer.parseInt(getWzdApplication().getConfigStore().getValue("screenWidth")) / 40);
		if (numOfLines > 12) {
			numOfLines = 16;
		} else {
			numOfLines = numOfLines + 2;
		}
		adapter = new NoticeListAdapter(this, R.layout.activity_notice_item, this.notices, numOfLines);
		setListAdapter(adapter);
		registerForContextMenu(getListView());
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The click position maps straight onto notices because the adapter was built over that
		// list.
		Notice notice = this.notices.get(position);
		String noticeUrl = notice.getUrl();
		String noticeTitle = notice.getTitle();
		Intent intent = new Intent(this,
				HtmlActivity.class);
		intent.putExtra("url", noticeUrl);
		intent.putExtra("title", noticeTitle);
		startActivity(intent);
	}

	private void startLoad() {
		// Guarded so that repeated calls on one instance never start a second thread.
		if (loadThread == null) {
			loadThread = new Thread(loadTask);
			loadThread.start();
		}
	}

}
