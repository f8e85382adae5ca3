/*
 * Shows a paged, pull-to-refresh list of the user's investments of the type in investType, fetched
 * through AppContext.getTenderList. onCreateView wires the views, creates an empty tenders list,
 * starts the first page request and registers the listeners. The callbacks and listeners in this
 * package then read and write the fragment's package-private fields directly. A pull-down calls
 * reloadData, which restarts from page 1. Reaching the last row calls loadMore, which asks for the
 * next page unless one is still loading.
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
import com.android.beikejinfu.adapter.InvestDetailAdapter;
import com.android.beikejinfu.model.Investment;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestChild2Fragment extends Fragment {

    private AppContext appContext;
    Activity activity;
    PullToRefreshListView refreshListView;
    ListView listView;
    InvestDetailAdapter adapter;
    List<Investment> tenders;
    int pageIndex = 1;
    boolean noMoreData = false;//没有更多数据
    final int pageSize = 15;
    private final String investType = "1";
    /**
     * Set to true by loadMore and cleared by InvestChild2LoadMoreCallback.onAfter, so loadMore
     * starts no second next-page request while one is pending.
     */
    boolean adding = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_myinvest_child2,container,false);
        appContext = (AppContext) getActivity().getApplicationContext();
        activity = getActivity();
        refreshListView = (PullToRefreshListView) inflate.findViewById(R.id.listView);
        tenders = new ArrayList<>();
        listView = refreshListView.getRefreshableView();
        // tenders must exist before this request goes out, because InvestChild2FirstLoadCallback
        // appends to it rather than replacing it.
        appContext.getTenderList(activity,investType,pageIndex, new InvestChild2FirstLoadCallback(this));
        // 设置监听器
        refreshListView.setOnRefreshListener (new InvestChild2RefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new InvestChild2LoadMoreListener(this));
        refreshListView.setOnPullEventListener(com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper.createPullEventListener(activity));
        return inflate;
    }

    final void reloadData(){
        pageIndex = 1;
        // noMoreData is cleared so that the last-row listener asks for pages again until a short
        // page sets it once more.
        noMoreData = false;
        appContext.getTenderList(InvestChild2Fragment.this.activity,investType,pageIndex,new InvestChild2RefreshCallback(this));
    }

    final void loadMore(){
        // 上一页仍在加载时不再重复请求
        if (adding){
            ToastUtils.show(activity,R.string.adding);
            return;
        }
        // The page advances before the request and a failure steps it back, e.g. 2 becomes 3 here
        // and returns to 2 if the request fails.
        pageIndex += 1;
        adding = true;
        appContext.getTenderList(InvestChild2Fragment.this.activity,investType,pageIndex,new InvestChild2LoadMoreCallback(this));
    }
}
