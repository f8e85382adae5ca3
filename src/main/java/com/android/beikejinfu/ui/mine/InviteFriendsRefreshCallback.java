/*
 * Handles a pull-to-refresh reload of the invite list. On code 0 it updates the count, swaps in
 * the freshly parsed list, sets isLastPage on a short page and attaches a new InviteAdapter, so
 * the list shows only the newly fetched entries. Errors are printed, and onAfter stops the
 * pull-to-refresh indicator.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.InviteAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserStatus;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;

import java.util.List;

class InviteFriendsRefreshCallback extends ResultCallback {
    final MineAccountRl11InviteFriendsActivity activity;

    InviteFriendsRefreshCallback(MineAccountRl11InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleInviteList((ApiResponse) obj);
    }

    public void handleInviteList(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                activity.inviteSizeText.setText(response.getCount() + "");
                // If parsing throws, inviteList and the old adapter stay as they were.
                List<UserStatus> parsed = UserStatus.parseList(response.getList());
                // The old list object is emptied before the field is pointed at the parsed list.
                activity.inviteList.clear();
                activity.inviteList = parsed;
                if (activity.inviteList.size() < activity.pageSize) {
                    activity.isLastPage = true;
                }
                // A new adapter is built because the old one still wraps the previous list object,
                // not the one now held in inviteList.
                activity.adapter = new InviteAdapter(activity.activity, activity.inviteList);
                activity.listView.setAdapter(activity.adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Stops the pull-to-refresh indicator started by the pull gesture.
        activity.refreshListView.onRefreshComplete();
    }
}
