/*
 * Shows the publishing organisation's popup below its label and switches the arrow icon to
 * icon_xl2.
 */
package com.android.beikejinfu.ui;

import android.annotation.TargetApi;
import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.view.DetailPopupWindow;

class ShowPopupClickListener implements View.OnClickListener{

		final ProductDetailActivity owner;

		ShowPopupClickListener(ProductDetailActivity activity){
			owner = activity;
		}

		@TargetApi(19)
		@Override
		public void onClick(View v) {
			owner.iconXl.setImageResource(R.drawable.icon_xl2);
			// A new popup window is built on every click, using the owner's activity, icon and
			// organisation data.
			owner.detailPopup = new DetailPopupWindow(owner.activity, owner.iconXl, owner.pubOrg);
			// Offsets are in pixels: 10 to the right of the label and 2 above its lower edge.
			owner.detailPopup.showAsDropDown(owner.pubOrgText, 10, -2);
		}
	}
