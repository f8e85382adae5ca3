/*
 * Opens the transfer detail screen for the tapped row of the borrow list.
 */
package com.android.beikejinfu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.beikejinfu.utils.ActivityNavigator;

class BorrowItemClickListener2 implements OnItemClickListener {

	final BorrowListFragment fragment;

	BorrowItemClickListener2(BorrowListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is stored and used as the index into fragment.borrowList, so it must be a
		// valid index into that list.
		fragment.selectedPosition = (int) id;
		ActivityNavigator.openProductTransferDetail(fragment.getActivity(), fragment.borrowList.get(fragment.selectedPosition));
	}

}
