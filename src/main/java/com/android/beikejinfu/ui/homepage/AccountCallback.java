/*
 * Turns the account reply into the signed-in amounts on MineFragment. onResponse hands the reply
 * to parseAccount, which parses the first list entry into owner.account, fills the amount views
 * and stores formatted strings on the owner. It also passes the usable money to appContext, then
 * lets refreshAmountVisibility choose between the amounts and placeholders. A reply with a
 * non-zero code changes nothing.
 */
package com.android.beikejinfu.ui.homepage;

import com.android.beikejinfu.model.Account;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.StringUtils;
import com.squareup.okhttp.Request;

class AccountCallback extends ResultCallback {

    final MineFragment owner;
    
    AccountCallback(MineFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException if the request layer delivers anything other than an
        // ApiResponse.
        parseAccount((ApiResponse)response);
    }

    public void parseAccount(ApiResponse response) {
        Logger.e("getAccount:" + response.toString());
        if (response.getCode() == 0) {
            try {
                // An empty list makes getJSONObject(0) throw; the catch below logs it and leaves
                // the owner's fields as they were.
                owner.account = Account.parse(response.getList().getJSONObject(0));
                if (owner.account != null) {
                    Logger.e(owner.account.toString());
                    // These texts are provisional: refreshAmountVisibility below rewrites them
                    // from the saved strings, or with placeholders when the eye setting hides
                    // amounts.
                    owner.assetView.setText(StringUtils.formatMoney(owner.account.getTotalAssets()));
                    owner.todayIncomeView.setText(StringUtils.formatMoney(owner.account.getWaitProfit()));
                    owner.lifetimeIncomeView.setText(StringUtils.formatMoney(owner.account.getCumulativeProfit()));
                    owner.balance = "￥ " + StringUtils.formatMoney(owner.account.getUsableMoney());
                    owner.asset = StringUtils.formatMoney(owner.account.getTotalAssets());
                    owner.todayIncome = StringUtils.formatMoney(owner.account.getWaitProfit());
                    owner.lifetimeIncome = StringUtils.formatMoney(owner.account.getCumulativeProfit());
                    owner.appContext.setBalance(Double.valueOf(owner.account.getUsableMoney()));
                    owner.refreshAmountVisibility();
                    owner.balanceView.setText(owner.balance);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                Logger.d(" error " + owner.balance);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
};
