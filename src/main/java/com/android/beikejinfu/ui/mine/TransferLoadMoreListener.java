/*
 * Reacts to the last row of the transfer list coming into view. Once noMoreData is set it only
 * shows a toast; otherwise it calls TransferListFragment.loadMore for the next page.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;
import com.android.beikejinfu.utils.ToastUtils;

class TransferLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final TransferListFragment fragment;

    TransferLoadMoreListener(TransferListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if(fragment.noMoreData) {
            ToastUtils.show(fragment.activity, R.string.no_datas);
        }else {
            fragment.loadMore();
        }
    }
}
