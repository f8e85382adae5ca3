/*
 * Shows a paged, pull-to-refresh list of investments of the type in investType, loaded through
 * AppContext.getTenderList. onCreateView inflates the layout, prepares an empty tenders list,
 * fires the first page request and attaches the refresh, last-row and pull-event listeners. The
 * package's callbacks then update the fragment's fields directly. reloadData restarts from page 1,
 * and loadMore moves one page on per call.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.InvestChildAdapter;
import com.android.beikejinfu.model.Investment;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投资
 */
public class InvestChildFragment extends Fragment {

    private AppContext appContext;
    Activity activity;
    PullToRefreshListView refreshListView;
    ListView listView;
    InvestChildAdapter adapter;
    List<Investment> tenders;
    /**
     * Pages start at 1. reloadData resets it to 1 and loadMore advances it before each request;
     * InvestChildLoadMoreCallback steps it back when that request fails.
     */
    int pageIndex = 1;
    /**
     * Set by the callbacks when a page holds fewer than pageSize items, and cleared only by
     * reloadData.
     */
    boolean noMoreData = false;//没有更多数据
    final int pageSize = 15;
    private final String investType = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_myinvest_child,container,false);
        appContext = (AppContext) getActivity().getApplicationContext();
        activity = getActivity();
        refreshListView = (PullToRefreshListView) inflate.findViewById(R.id.listView);
        tenders = new ArrayList<>();
        listView = refreshListView.getRefreshableView();
        // pageIndex is still 1 here, so the first request is always for the first page.
        appContext.getTenderList(activity,investType,pageIndex, new InvestChildFirstLoadCallback(this));
        // 设置监听器
        refreshListView.setOnRefreshListener (new InvestChildRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new InvestChildLoadMoreListener(this));
        refreshListView.setOnPullEventListener(com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper.createPullEventListener(activity));
        return inflate;
    }

    final void reloadData(){
        pageIndex = 1;
        noMoreData = false;
        appContext.getTenderList(InvestChildFragment.this.activity,investType,pageIndex,new InvestChildRefreshCallback(this));
    }

    final void loadMore(){
        // Each call moves on one page without checking for a request still pending, e.g. two calls
        // in a row from page 1 ask for pages 2 and 3.
        pageIndex += 1;
        appContext.getTenderList(activity,investType,pageIndex,new InvestChildLoadMoreCallback(this));
    }
}
