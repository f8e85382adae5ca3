/*
 * Shows the usable balance on the money screen. On code 0 it parses the first element of the
 * response list as an Account, formats the usable money with a 元 suffix into moneyText, and calls
 * selectTab(3) on the app context. A nonzero code shows the server message as a toast. A JSON
 * parse error or a request failure is only printed and leaves the text unchanged.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.Account;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;

/** 获取资金数据的回调对象 */
class BalanceCallback extends ResultCallback {

	final MoneyActivity activity;

	BalanceCallback(MoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleBalance((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleBalance(ApiResponse response) {
		if (response.getCode() == 0) {
			try {
				Account account = Account.parse(response.getList()
						.getJSONObject(0));
				activity.moneyText.setText(StringUtils
						.formatMoney(account.getUsableMoney())
						+ "元");
				activity.appContext.selectTab(3);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToast(activity.activity,
					response.getMsg());
		}
	}
}
