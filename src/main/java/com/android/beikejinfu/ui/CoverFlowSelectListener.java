/*
 * Receives item-selection events from the cover flow for MyManagerActivity; the handler takes no
 * action.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.view.coverflow.CoverFlowView;

class CoverFlowSelectListener implements CoverFlowView.OnItemSelectedListener {

	final MyManagerActivity activity;

	CoverFlowSelectListener(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position, View view) {
	}

}
