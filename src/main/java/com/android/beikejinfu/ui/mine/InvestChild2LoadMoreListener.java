/*
 * Reacts to the last row of the investment list coming into view. Once noMoreData is set it only
 * shows a toast; otherwise it calls InvestChild2Fragment.loadMore, which itself refuses while a
 * page is still loading.
 */
package com.android.beikejinfu.ui.mine;

import android.widget.Toast;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class InvestChild2LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final InvestChild2Fragment fragment;

    InvestChild2LoadMoreListener(InvestChild2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if(fragment.noMoreData) {
            Toast.makeText(fragment.activity, R.string.no_datas, Toast.LENGTH_SHORT).show();
        }else {
            fragment.loadMore();
        }
    }
}
