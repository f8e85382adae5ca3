/*
 * Shows the user's messages in a pull-to-refresh list fetched from AppContext 15 at a time.
 * onCreate finds the list view, attaches the refresh, load-more, pull-event and item-click
 * listeners, and requests page 1. refreshMessages resets paging, and loadMoreMessages asks for the
 * next page. appendMessages lets the callbacks add a page of parsed notices to messages and report
 * whether more may follow.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.MessageAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Notice;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MessageActivity extends SwipeBackActivity {
	Activity activity;
	ListView listView;
	List<Notice> messages;
	MessageAdapter adapter;
	AppContext appContext;
	PullToRefreshListView refreshListView;
	private static final int PAGE_SIZE = 15;
	int page = 1;
	boolean endReached = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_mymessage);
		activity = this;
		appContext = (AppContext) getApplicationContext();
		initViews();
		// setupList needs refreshListView, which initViews finds first.
		setupList();
	}

	private void initViews() {
		setTitleText("我的消息 ");
		refreshListView = (PullToRefreshListView) findViewById(R.id.message_listView);
	}

	private void setupList() {
		// messages is created before the first request so that its reply has a list to append to.
		messages = new ArrayList<Notice>();

		refreshListView
				.setOnRefreshListener(new MessageRefreshListener(this));
		refreshListView
				.setOnLastItemVisibleListener(new MessageLoadMoreListener(this));

		listView = refreshListView.getRefreshableView();
		refreshListView.setOnPullEventListener(com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper
				.createPullEventListener(activity));
		refreshMessages();
		// The item-click listener is attached after the first request is sent; it reads listView,
		// which is assigned above.
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	final void refreshMessages() {
		page = 1;
		endReached = false;
		appContext.getMineMessage(activity, page, PAGE_SIZE,
				new MessageListCallback(this));

	}

	final void loadMoreMessages() {
		// page advances when the request is sent, not when the reply arrives.
		page++;
		appContext.getMineMessage(activity, page, PAGE_SIZE,
				new MessageMoreCallback(this));

	}

	/**
	 * Returns true when this page was the last one, meaning fewer than PAGE_SIZE notices or a
	 * parse failure; e.g., 15 notices returns false and 7 returns true. It only appends and never
	 * clears messages.
	 */
	final boolean appendMessages(ApiResponse response) {
		boolean lastPage = true;
		try {
			List<Notice> list = Notice.listFromJson(response.getList());
			messages.addAll(list);
			if (list.size() >= PAGE_SIZE) {
				lastPage = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lastPage;
	}
}
