/*
 * Loads one page of invited friends into the invite screen. On code 0 it shows the total count,
 * appends the parsed page to inviteList, and refreshes the adapter. A nonzero code or a request
 * error rolls page back by one. onAfter always ends the pull-to-refresh animation and clears
 * isLoading so another load can start.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserStatus;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

/** 邀请好友数据的回调 */
class InviteFriendsCallback extends ResultCallback {

	final MineAccountRl11InviteFriendsActivity activity;

	InviteFriendsCallback(MineAccountRl11InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleInviteList((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.page--;
	}

	public void handleInviteList(ApiResponse response) {
		if (response.getCode() == 0) {
			if (response.getCode() == 0) {
				try {
					activity.inviteSizeText.setText(response.getCount() + "");
					List<UserStatus> list = UserStatus.parseList(
							response.getList());
					activity.inviteList.addAll(list);
					// 判断是否已经过了最后一页
					if (list.size() < activity.pageSize) {
						activity.isLastPage = true;
					}
					activity.adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			activity.page--;
		}
	}

	@Override
	public void onAfter() {
		super.onAfter();
		activity.refreshListView.onRefreshComplete();
		activity.isLoading = false;
	}
}
