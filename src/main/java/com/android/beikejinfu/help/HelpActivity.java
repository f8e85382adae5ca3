/*
 * Lists help topics loaded on a background thread and opens the chosen topic's page in
 * HtmlActivity, passing its url and title. onCreate sets the list URL, builds the title bar,
 * shrinks the title on narrow screens and creates a loading dialog, then starts one loader thread.
 * The adapter is not built in onCreate; refreshList builds it over helpItems and sizes its items
 * from the stored screen width. Static accessors that take the instance expose the item list, list
 * URL and loading dialog to code outside the class.
 */
package com.android.beikejinfu.help;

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
import com.android.beikejinfu.domain.Help;
import com.android.beikejinfu.lib.ui.TitleView;

import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.DialogHelper;
import unnamed.HelpAdapter;
import unnamed.HelpHandler;
import unnamed.HelpLoader;


public class HelpActivity extends ListActivity {
	private ArrayList<Help> helpItems = new ArrayList<Help>();
	private HelpAdapter adapter = null;
	private TitleView titleView;
	/**
	 * Created together with the activity object, before onCreate runs.
	 */
	public HelpHandler handler = new HelpHandler(this);
	Runnable loadRunnable = new HelpLoader(this);
	private AlertDialog progressDialog;
	private Thread loadThread;
	private String listUrl;
	private int helpType;

	/**
	 * Returns the app's WZDApplication. getWzdApplication calls super.getApplicationContext(),
	 * which keeps this override from calling itself forever.
	 */
	@Override
	public Context getApplicationContext() {
		return getWzdApplication();
	}

	public static ArrayList getHelpItems(HelpActivity ha) {
		return ha.helpItems;
	}

	public static String getListUrl(HelpActivity ha) {
		return ha.listUrl;
	}

	public static AlertDialog getProgressDialog(HelpActivity ha) {
		return ha.progressDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);

		initData();
		setupViews();
		// Runs last, so listUrl and the loading dialog already exist when the loader thread
		// starts.
		startLoading();

	}

	public WZDApplication getWzdApplication() {
		return ((WZDApplication) super.getApplicationContext());
	}

	private void initData() {
		this.helpType = 1;

		this.listUrl = "https://www.finance.example/api/getHelpList.html";
		Log.d("HelpActivity", "Get Local Url ");
	}

	/**
	 * Each call replaces the adapter with a new one over the same helpItems list.
	 */
	public static void refreshList(HelpActivity ha) {
		ha.setupList();
	}

	private void setupList() {

		// Integer division by 40 already truncates, so floor changes nothing. A missing or
		// non-numeric "screenWidth" makes parseInt throw NumberFormatException.
		int count = (int) Math.floor(Integer.parseInt(getWzdApplication()
				.getConfigStore().getValue("screenWidth")) / 40);
		// Widths up to 519 px give count+2; for 480 px, 12 becomes 14. Anything wider is set
		// straight to 16, so 520 px turns 13 into 16 and 720 px turns 18 into 16.
		if (count > 12) {
			count = 16;

		} else {
			count += 2;
		}
		this.adapter = new HelpAdapter(this, R.layout.help_item, this.helpItems,
				count);

		setListAdapter(this.adapter);

		registerForContextMenu(getListView());
	}

	private void setupViews() {
		setupTitleBar();
		int screenWidth = Integer.parseInt(getWzdApplication().getConfigStore()
				.getValue("screenWidth"));
		// Narrow screens (500 px or less) get a 20 sp title.
		if (screenWidth <= 500) {
			((TextView) this.findViewById(R.id.text_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
					20.0F);
		}

		progressDialog = DialogHelper.createLoadingDialog(this);
	}

	private void setupTitleBar() {
		titleView = (TitleView) this.findViewById(R.id.header);
		titleView.setTitle(R.string.help);
		titleView.setTitleColor();
		titleView.setLeftButton(R.id.title_back, new BackClickListener(this));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		// position indexes helpItems directly, which holds only while the adapter shows this same
		// list in the same order.
		Help help = this.helpItems.get(position);
		String url = help.getUrl();
		String title = help.getTitle();

		Intent intent = new Intent(HelpActivity.this, HtmlActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		startActivity(intent);

	}

	private void startLoading() {
		// Only one loader thread ever starts per activity, because loadThread is never cleared.
		if (this.loadThread == null) {
			loadThread = new Thread(this.loadRunnable);
			loadThread.start();
		}
	}

}
