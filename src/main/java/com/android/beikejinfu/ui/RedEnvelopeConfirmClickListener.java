/*
 * Returns the chosen red envelopes to the calling screen. It packs the checked ids kept in
 * totalMoneyView's tag, and the total text shown in that view, into the activity's intent, then
 * sets result code 1 and exits.
 */
package com.android.beikejinfu.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.beikejinfu.utils.ActivityNavigator;

import java.util.List;

class RedEnvelopeConfirmClickListener implements OnClickListener {

	final RedEnvelopeActivity activity;

	RedEnvelopeConfirmClickListener(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = activity.getIntent();

		// The tag is expected to hold a List<Long>; the cast is unchecked.
		List<Long> checkedIds = (List<Long>) activity.totalMoneyView.getTag();
		if (checkedIds != null && checkedIds.size() != 0) {
			String str = "";
			for (long id : checkedIds) {
				str = str + id + ",";
			}
			// Example: ids [3, 7] build "3,7,", and cutting the last character gives "3,7". A null
			// or empty list sends "".
			intent.putExtra("checkIds", str.substring(0, str.length() - 1));// 拼装起来
		} else {
			intent.putExtra("checkIds", "");
		}
		intent.putExtra("redTotal", activity.totalMoneyView.getText());
		// The intent that started this activity is reused as the result intent.
		activity.setResult(1, intent);
		ActivityNavigator.exitPage(activity.activity);
	}

}
