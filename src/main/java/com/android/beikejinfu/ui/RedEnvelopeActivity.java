/*
 * Red envelope list with paging and pull-to-refresh. It receives the already chosen ids as a
 * comma-separated string, loads page 1 of 20, and loads more when the last item comes into view.
 * The refresh and load-more listeners call back into refresh and loadMore, while separate
 * callbacks handle the first page, a refresh and a further page.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.RedEnvelopeAdapter;
import com.android.beikejinfu.model.Coupon;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper;
import com.android.beikejinfu.ui.swipeback.SwipeBackHeaderActivity;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包
 *
 */
public class RedEnvelopeActivity extends SwipeBackHeaderActivity {

    PullToRefreshListView refreshListView;
    ListView listView;
    RedEnvelopeAdapter adapter;
    List<Coupon> redEnvelopes;

    TextView totalMoneyView;
    TextView totalNumView;

    Activity activity;
    /**
     * Ids the caller had already chosen, parsed from the checkIdsHas extra.
     */
    List<Long> checkedIds;

    /**
     * Pages start at 1. page always holds the most recently requested page.
     */
    int page = 1;
    final int pageSize = 20;
    boolean noMoreData = false;
    boolean isLoading = false;

    private String checkIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope);

        activity = this;

        // The extra must be present, because a null string would throw on the following call. Each
        // comma-separated piece must be a plain long: "3,17" gives [3, 17], while "3, 17" throws
        // NumberFormatException.
        checkIds = getIntent().getStringExtra("checkIdsHas");
        checkedIds = new ArrayList<>();
        // An empty string means nothing was chosen and leaves the list empty.
        if (!checkIds.equalsIgnoreCase("")) {
            String[] idStr = checkIds.split(",");
            for (String anIdStr : idStr) {
                checkedIds.add(Long.parseLong(anIdStr));
            }
        }

        initViews();
        initData();
    }

    private void initViews() {
        setHeaderTitle("红包");

        totalMoneyView = (TextView) findViewById(R.id.red_totalmoney);
        totalNumView = (TextView) findViewById(R.id.red_totalnum);

        findViewById(R.id.sygz).setOnClickListener(
                new RedEnvelopeRuleClickListener(this));
        findViewById(R.id.submit).setOnClickListener(new RedEnvelopeConfirmClickListener(this));

        refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        listView = refreshListView.getRefreshableView();
    }

    private void initData() {
        // The list exists before the first request is made, so its callback has a list to fill.
        redEnvelopes = new ArrayList<>();

        // The first page has its own callback, kept apart from the refresh and load-more
        // callbacks.
        appContext.getRedEnvelopes(activity, page, pageSize, new RedEnvelopeFirstPageCallback(this));
        refreshListView.setOnRefreshListener(new RedEnvelopeRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new RedEnvelopeLoadMoreListener(this));

        refreshListView.setOnPullEventListener(PullEventHelper.createPullEventListener(activity));
    }

    final void refresh() {
        // Goes back to page 1 and clears noMoreData. isLoading is left unchanged.
        page = 1;
        noMoreData = false;
        appContext.getRedEnvelopes(activity, page, pageSize,
                new RedEnvelopeRefreshCallback(this));
    }

    final void loadMore() {
        // Nothing in this class clears isLoading. While it stays true, every further call only
        // shows the toast and requests nothing.
        if (isLoading) {
            ToastUtils.showResource(activity, R.string.adding);
        } else {
            isLoading = true;
            // The page number goes up before the request: after page 1, this asks for page 2 with
            // the same page size of 20.
            page++;
            appContext.getRedEnvelopes(activity, page, pageSize,
                    new RedEnvelopeLoadMoreCallback(this));
        }
    }

}
