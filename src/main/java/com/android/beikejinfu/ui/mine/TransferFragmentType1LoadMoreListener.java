/*
 * When the last row of the type "1" list comes into view, it shows the no-data toast if noMoreData
 * is set. Otherwise it shows the end-of-list toast and has the fragment request the next page.
 */
package com.android.beikejinfu.ui.mine;

import android.widget.Toast;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

/**
 * Simple callback to load more transfer records after scrolling
 */
class TransferFragmentType1LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final TransferFragmentType1 fragment;

    TransferFragmentType1LoadMoreListener(TransferFragmentType1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.noMoreData) {
            Toast.makeText(fragment.activity, R.string.no_datas, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.activity, R.string.end_of_list, Toast.LENGTH_SHORT).show();
            fragment.loadNextPage();
        }
    }
}
