/*
 * Receives centred-item events from the cover flow for MyManagerActivity; the handler takes no
 * action.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.view.coverflow.CoverFlowView;

class CoverFlowCenterListener implements CoverFlowView.OnItemCenteredListener {

	final MyManagerActivity activity;

	CoverFlowCenterListener(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemCentered(int position, View view) {
	}

}
