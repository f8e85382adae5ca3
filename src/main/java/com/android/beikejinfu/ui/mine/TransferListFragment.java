/*
 * Shows a paged, pull-to-refresh transfer list for the type in transferType, fetched through
 * AppContext.getTransferList. onCreateView prepares the views and an empty records list, requests
 * page 1 with TransferFirstLoadCallback and attaches the refresh and last-row listeners.
 * reloadData restarts at page 1 and loadMore moves one page on. Each hands the response to its own
 * callback, which works on this fragment's package-private fields.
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
import com.android.beikejinfu.adapter.TransferAdapter;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TransferListFragment extends Fragment {

    private AppContext appContext;
    Activity activity;
    PullToRefreshListView refreshListView;
    ListView listView;
    TransferAdapter adapter;
    List<TenderRecord> records;
    int pageIndex = 1;
    boolean noMoreData = false;//没有更多数据
    final int pageSize = 15;
    private final String transferType = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_mytransfer_child1,container,false);
        appContext = (AppContext) getActivity().getApplicationContext();
        activity = getActivity();
        refreshListView = (PullToRefreshListView) inflate.findViewById(R.id.listView);
        records = new ArrayList<>();
        listView = refreshListView.getRefreshableView();
        appContext.getTransferList(activity,transferType,pageIndex, new TransferFirstLoadCallback(this));
        // 设置监听器
        refreshListView.setOnRefreshListener (new TransferRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new TransferLoadMoreListener(this));
        return inflate;
    }

    final void reloadData(){
        pageIndex = 1;
        // noMoreData is cleared so that the last-row listener requests pages again until a short
        // page sets it once more.
        noMoreData = false;
        appContext.getTransferList(activity,transferType, pageIndex,new MyTransferFirstPageCallback(this));
    }

    final void loadMore(){
        // The page advances before the request is sent, e.g. from 1 to 2 on the first call after a
        // load or a refresh.
        pageIndex += 1;
        appContext.getTransferList(activity,transferType, pageIndex,new MyTransferNextPageCallback(this));
    }
}
