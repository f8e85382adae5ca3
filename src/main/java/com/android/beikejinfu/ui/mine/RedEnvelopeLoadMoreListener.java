package com.android.beikejinfu.ui.mine;

import android.widget.Toast;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class RedEnvelopeLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final MyRedEnvelopeActivity activity;

    RedEnvelopeLoadMoreListener(MyRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // noMoreData is set once a page of fewer than 20 coupons arrives. After that, only a
        // toast appears.
        if(activity.noMoreData) {
            Toast.makeText(activity.activity, R.string.no_datas, Toast.LENGTH_SHORT).show();
        }else {
            activity.loadMore();
        }
    }
}
