/*
 * Reacts when the invite list is scrolled to its last item: it shows the no-data toast if
 * isLastPage is set and otherwise calls loadMore on the activity.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;
import com.android.beikejinfu.utils.ToastUtils;

class InviteFriendsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final MineAccountRl11InviteFriendsActivity activity;

    InviteFriendsLoadMoreListener(MineAccountRl11InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // isLastPage is set by the first-page and refresh callbacks when a page comes back shorter
        // than pageSize.
        if (activity.isLastPage) {
            ToastUtils.show(activity.activity,
                    R.string.no_datas);
        } else {
            activity.loadMore();
        }

    }
}
