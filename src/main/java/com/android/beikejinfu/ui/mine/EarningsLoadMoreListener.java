/*
 * Reacts to the last row of the earnings list coming into view. If the activity's endReached flag
 * is set, it shows a toast with the no-data string; otherwise it asks the activity to load more.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;
import com.android.beikejinfu.utils.ToastUtils;

/**
 * To check if the last item is reached
 */
class EarningsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final LDSEarningsActivity earningsActivity;

    EarningsLoadMoreListener(LDSEarningsActivity earningsActivity) {
        this.earningsActivity = earningsActivity;
    }

    @Override
    public void onLastItemVisible() {
        if (earningsActivity.endReached) {
            ToastUtils.show(earningsActivity.activity, R.string.no_datas);
        } else {
            earningsActivity.loadMore();
        }
    }
}
