/*
 * Lists the users this account has invited in a pull-to-refresh list. Pages are fetched through
 * appContext, and a separate request loads the invite link used for sharing. A pull resets to page
 * 1. Reaching the last visible item calls loadMore, which advances the page number, with isLoading
 * blocking overlapping requests. Activity results are passed on to the share SDK so that share
 * flows can complete.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.InviteAdapter;
import com.android.beikejinfu.model.UserStatus;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;
import com.android.beikejinfu.utils.ToastUtils;
import com.android.beikejinfu.view.SharePopupWindow;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户推荐
 */
public class MineAccountRl11InviteFriendsActivity extends BaseSwipeActivity {

	Activity activity;
	PullToRefreshListView refreshListView;
	ListView listView;

	InviteAdapter adapter;
	List<UserStatus> inviteList;
	TextView inviteSizeText;

	SharePopupWindow sharePopup;

	UMShareAPI shareApi; 
	 
	int page = 1;
	final int pageSize = 20;

	boolean isLastPage = false, isLoading = false;

	String inviteUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl11invitefriends);
		activity = this;
        shareApi = UMShareAPI.get(this);
		initViews();
		initData();
	}

	private void initViews() {
		setTitleText("邀请好友");

		inviteSizeText = (TextView) findViewById(R.id.invite_size);  
		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		// Row setup goes through the inner ListView wrapped by the pull-to-refresh view.
		listView = refreshListView.getRefreshableView();
	}

	private void initData() {
		inviteList = new ArrayList<UserStatus>();

		// The first page uses its own callback, which is separate from the refresh and load-more
		// callbacks.
		appContext.loadInviteFriends(activity, page, new InviteFriendsCallback2(this));

		refreshListView.setOnRefreshListener(new InviteFriendsRefreshListener(
				this));
		refreshListView
				.setOnLastItemVisibleListener(new InviteFriendsLoadMoreListener(
						this));

		// Fetched separately from the list, so the link can arrive before or after the first page.
		appContext.loadInviteUrl(activity, new InviteUrlCallback(this));
	}
 
	final void refreshList() { 
		// Resets paging state so a pull always starts again from the first page.
		page = 1;
		isLastPage = false;
		appContext.loadInviteFriends(activity, page,
				new InviteFriendsRefreshCallback(this));
	}

	final void loadMore() {
		// A second trigger while a request is pending only shows a toast and does not advance the
		// page.
		if (isLoading) {
			ToastUtils.showToast(activity, "正在加载中...");
			return;
		}
		isLoading = true;
		// The page number rises before the request, so with page 1 loaded the next call asks for
		// page 2.
		page++;
		appContext.loadInviteFriends(activity, page,new InviteFriendsCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK needs these results to finish any share flow it started.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}
}
