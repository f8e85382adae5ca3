/*
 * Reacts to the last row of the investment list coming into view. Once noMoreData is set it only
 * shows a short toast; otherwise it calls InvestChildFragment.loadMore for the next page.
 */
package com.android.beikejinfu.ui.mine;

import android.widget.Toast;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class InvestChildLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final InvestChildFragment fragment;

    InvestChildLoadMoreListener(InvestChildFragment fragment) {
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
