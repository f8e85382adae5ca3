/*
 * Handles the first response for the invite-friends list. On code 0 it shows the total count,
 * parses the entries into the activity's inviteList, builds a new InviteAdapter over that list and
 * attaches it to listView. It sets isLastPage when the page came back short, and
 * InviteFriendsLoadMoreListener checks that flag before asking for more. Errors are only printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.InviteAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserStatus;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class InviteFriendsCallback2 extends ResultCallback {
    final MineAccountRl11InviteFriendsActivity activity;

    InviteFriendsCallback2(MineAccountRl11InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleInviteList((ApiResponse) obj);
    }

    public void handleInviteList(ApiResponse response) {
        Logger.e("inviteList:" + response.toString());
        if (response.getCode() == 0) {
            try {
                activity.inviteSizeText.setText(response.getCount() + "");
                // Replaces inviteList outright. If parseList throws, the count text has already
                // changed, but the list and adapter keep their previous values.
                activity.inviteList = UserStatus.parseList(response.getList());
                activity.adapter = new InviteAdapter(activity.activity, activity.inviteList);
                // A page shorter than pageSize means there are no further pages. For example, with
                // pageSize 10 a reply of 7 entries sets isLastPage.
                if (activity.inviteList.size() < activity.pageSize) {
                    activity.isLastPage = true;
                }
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
}
