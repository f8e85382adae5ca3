/*
 * Opens the detail page for a tapped product row and records its index in
 * FirstTabFragment.selectedIndex, which refreshSelectedItem later uses to fetch that product
 * again.
 */
package com.android.beikejinfu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.android.beikejinfu.utils.ActivityNavigator;

class BorrowItemClickListener implements AdapterView.OnItemClickListener {

    final FirstTabFragment fragment;
    
    BorrowItemClickListener(FirstTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, is used as the index into borrowList.
        fragment.selectedIndex = (int)id;
        ActivityNavigator.openProductDetail(fragment.getActivity(), fragment.borrowList.get(fragment.selectedIndex));
    }
    
}
