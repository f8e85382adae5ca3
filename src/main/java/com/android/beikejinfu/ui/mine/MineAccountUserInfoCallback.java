/*
 * Refreshes the account screen's user after a user-info request. On code 0 it builds a UserInfo
 * from the first object of the response list, saves it in the app context and shows a masked bank
 * card number. An empty list or bad JSON is printed and leaves the screen as it was.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class MineAccountUserInfoCallback extends ResultCallback {
    final MineAccountActivity activity;

    MineAccountUserInfoCallback(MineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleUserInfo((ApiResponse) obj);
    }

    public void handleUserInfo(ApiResponse response) {
        Logger.e("getUserInfo refrash:" + response.toString());
        if (response.getCode() == 0) {
            try {
                activity.user = UserInfo.fromJson(response.getList().getJSONObject(0));
                // When fromJson gives no user, nothing is saved or shown.
                if (activity.user != null) {
                    activity.appContext.saveUserInfo(activity.user);
                    String bankCardNo = activity.user.getBankCardNo();
                    // show only the first digit and the last four digits of the card number
                    try {
                        // For example, 1234567890 shows as 1************7890. The middle is always
                        // twelve asterisks, whatever the real length.
                        activity.bankCardText.setText(bankCardNo.substring(0, 1)
                                + "************"
                                + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
                    } catch (Exception e) {
                        // This branch runs when the number is null, empty or shorter than four
                        // characters, because substring then throws. A short non-empty number
                        // still shows its first character; null or empty leaves the old text.
                        if (bankCardNo != null
                                && bankCardNo.length() > 0) {
                            activity.bankCardText.setText(bankCardNo.substring(0, 1)
                                    + "************");
                        }
                    }

                }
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
