/*
 * Decides what scrolling to the end of the LJ earnings list does: a no-data toast once endReached
 * is set, and otherwise a loadMore call on the activity.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;
import com.android.beikejinfu.utils.ToastUtils;

class LJEarningsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final LJEarningsActivity activity;

    LJEarningsLoadMoreListener(LJEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.endReached) {
            ToastUtils.show(activity.activity, R.string.no_datas);
        } else {
            activity.loadMore();
        }
    }
}
