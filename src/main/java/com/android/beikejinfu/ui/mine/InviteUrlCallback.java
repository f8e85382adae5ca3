/*
 * Handles the invite-link response. On code 0 it copies the inviteurl field of the first object in
 * the response list into the activity, and only then attaches the share listener to the invite
 * view. Until a successful response arrives, this code attaches no share listener. Errors are
 * printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class InviteUrlCallback extends ResultCallback {
    final MineAccountRl11InviteFriendsActivity activity;

    InviteUrlCallback(MineAccountRl11InviteFriendsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResponse(Object obj) {
        handleInviteUrl((ApiResponse) obj);
    }

    public void handleInviteUrl(ApiResponse response) {
        Logger.e("getInviteUrl" + response.toString());
        if (response.getCode() == 0) {
            try {
                // getJSONObject(0) throws JSONException on an empty list, and that skips the
                // listener attachment below.
                activity.inviteUrl = response.getList().getJSONObject(0).getString("inviteurl");
                // The listener reads inviteUrl at the moment of the tap.
                activity.findViewById(R.id.invite).setOnClickListener(new InviteShareClickListener(this));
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
