/*
 * Handles the "choose this financier" button. The financier whose card is at the top of the cover
 * flow is chosen, and that id is sent to chooseLcs.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.utils.ToastUtils;
import com.android.beikejinfu.view.coverflow.CoverFlowAdapter;

class FinancierOrderClickListener implements View.OnClickListener {

	final MyManagerActivity activity;

	FinancierOrderClickListener(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This guard means getTopView is only called when the cover flow has items.
		if (activity.lcsList == null || activity.lcsList.size() == 0) {
			ToastUtils.showTip(activity.activity, "暂时没有理财师进驻");
		} else {
			// The top view's tag holds a CoverFlowViewHolder, and the tag of its inner view holds
			// the financier's id as a String.
			CoverFlowAdapter.CoverFlowViewHolder view = (CoverFlowAdapter.CoverFlowViewHolder) activity.coverFlow
					.getTopView().getTag();
			final String personId = (String) view.view.getTag();
			// LcsChooseCallback receives both this listener and the id, so the result handler
			// knows which financier was chosen.
			activity.appContext.chooseLcs(activity.activity, personId,
					new LcsChooseCallback(this, personId));
		}
	}

}
