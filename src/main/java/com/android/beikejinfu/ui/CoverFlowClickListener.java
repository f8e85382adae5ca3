/*
 * Receives item-click events from the cover flow for MyManagerActivity; the handler takes no
 * action.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.view.coverflow.CoverFlowView;

class CoverFlowClickListener implements CoverFlowView.OnItemClickListener {

	final MyManagerActivity activity;

	CoverFlowClickListener(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(int position, View view) {
	}

}
