/*
 * Shows the activity-centre list of notices. onCreate sets up the title bar, may shrink the header
 * text, creates a loading dialog, and then starts one background thread running a load task built
 * with this activity. The notices list, url and dialog are private, so the static getters that
 * take the activity are the only way to reach them from outside. refreshList builds a new adapter
 * over the shared notices list, and tapping a row opens HtmlActivity with that notice's url and
 * title.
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

import unnamed.ActiveCenterBackListener;
import unnamed.ActiveCenterHandler;
import unnamed.ActiveCenterLoadTask;
import unnamed.DialogHelper;
import unnamed.NoticeListAdapter;

public class ActiveCenterActivity extends ListActivity {
	private TitleView titleView;
	private String url;
	private int pageIndex;
	private ArrayList<Notice> notices = new ArrayList<Notice>();
	private NoticeListAdapter adapter = null;
	private AlertDialog loadingDialog;
	private Thread loadThread;
	/**
	 * Set in a field initializer, so the handler and loadTask both hold this activity before
	 * onCreate has run and before any view exists.
	 */
	public ActiveCenterHandler handler = new ActiveCenterHandler(this);

	Runnable loadTask=new ActiveCenterLoadTask(this);
	/**
	 * Hands out the application cast to WZDApplication. getWzdApplication calls super rather than
	 * this override, which would otherwise call itself forever.
	 */
	@Override
	public Context getApplicationContext() {
		return getWzdApplication();
	}

	public static ArrayList getNotices( ActiveCenterActivity activity) {
		return activity.notices;
	}

	public static String getUrl( ActiveCenterActivity activity) {
		return activity.url;
	}
	
	public static AlertDialog getLoadingDialog( ActiveCenterActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView. startLoad comes last, so url
		// and loadingDialog are already assigned when the background thread starts.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notice);
		initData();
		initViews();
		startLoad();
	}

	public WZDApplication getWzdApplication() {
		return ((WZDApplication) super.getApplicationContext());
	}
	
	private void initData() {
		pageIndex = 1;
		url = "https://www.p2p-platform.example/api/getNoticeList.html";
		Log.d("NoticeActivity", "Get Local Url ");
	}

	private void initViews() {
		initTitle();
		// The config store must hold a decimal integer under screenWidth. If it does not, parseInt
		// throws NumberFormatException and onCreate fails.
		int screenWidth = Integer.parseInt(getWzdApplication().getConfigStore().getValue("screenWidth"));
		if (screenWidth <= 500) {
			((TextView) findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		}
		loadingDialog = DialogHelper.create( ActiveCenterActivity.this);
	}

	private void initTitle() {
		this.titleView = ((TitleView) findViewById(R.id.title_bar));
		this.titleView.setTitle(R.string.active_center);
		this.titleView.setTitleColor();
		this.titleView.setLeftButton(R.id.back_img, new ActiveCenterBackListener(this));
	}

	public static void refreshList( ActiveCenterActivity activity) {
		activity.setupList();
	}

	private void setupList() {
		// Integer division already drops the fraction, so Math.floor changes nothing. A width of
		// 480 gives 12, which is not over 12, so 14 lines; a width of 520 gives 13, so the cap of
		// 16 applies.
		int numOfLines = (int) Math.floor(Integer.parseInt(getWzdApplication().getConfigStore().getValue("screenWidth")) / 40);
		if (numOfLines > 12) {
			numOfLines = 16;
		} else {
			numOfLines = numOfLines + 2;
		}
		// The adapter wraps this.notices itself, which keeps list positions aligned with indexes
		// in onListItemClick.
		adapter = new NoticeListAdapter(this, R.layout.activity_notice_item, this.notices, numOfLines);
		setListAdapter(adapter);
		registerForContextMenu(getListView());
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// position is used directly as an index into notices, which relies on the adapter having
		// been built over this same list.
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
		// The null check allows at most one load thread per activity instance.
		if (loadThread == null) {
			loadThread = new Thread(loadTask);
			loadThread.start();
		}
	}

}
