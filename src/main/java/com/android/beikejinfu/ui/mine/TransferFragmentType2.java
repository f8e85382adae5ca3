/*
 * Shows the type "2" transfer records in a pull-to-refresh list, paged through
 * AppContext.getTransferList. onCreateView inflates the layout, creates an empty record list,
 * requests page 1 with the initial callback and wires up the refresh and last-item listeners;
 * those listeners call reloadFirstPage and loadNextPage. The callbacks read and write records,
 * pageIndex, noMoreData, refreshView and listView directly, so these fields are package-visible
 * state shared with them.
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
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list of transfer records of type "2", loaded page by page
 */
public class TransferFragmentType2 extends Fragment {

    private AppContext appContext;
    /**
     * Rows in a full page; any reply shorter than this makes the callbacks set noMoreData.
     */
    final int pageSize = 15;

    PullToRefreshListView refreshView;
    ListView listView;
    List<TenderRecord> records;
    Activity activity;

    /**
     * 1-based number of the page last requested.
     */
    int pageIndex = 1;
    boolean noMoreData = false;

    private final String transferType = "2";

    public TransferFragmentType2() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_mytransfer_child3,
                container, false);
        appContext = (AppContext) this.getActivity().getApplicationContext();
        activity = this.getActivity();

        refreshView = (PullToRefreshListView) view.findViewById(R.id.listView);
        // Created before the first request so the initial callback has a list to append to.
        records = new ArrayList<>();

        // 获取ListView对象
        listView = refreshView.getRefreshableView();

        appContext.getTransferList(activity, transferType, pageIndex,
                new TransferFragmentType2InitialCallback(this));

        refreshView.setOnRefreshListener(new TransferFragmentType2RefreshListener(this));
        refreshView.setOnLastItemVisibleListener(new TransferFragmentType2LoadMoreListener(this));
        // listen for pull events
        refreshView.setOnPullEventListener(com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper.createPullEventListener(activity));

        return view;

    }

    /**
     * Paging is reset before page 1 is requested again; the refresh callback then replaces records.
     */
    final void reloadFirstPage() {
        pageIndex = 1;
        noMoreData = false;

        appContext.getTransferList(activity, transferType, pageIndex,
                new TransferFragmentType2RefreshCallback(this));

    }

    final void loadNextPage() {

        // Advanced before the request is sent, and the load-more callback undoes it on a request
        // error; a failed request for page 3 therefore leaves pageIndex at 2.
        pageIndex = pageIndex + 1;

        appContext.getTransferList(activity, transferType, pageIndex,
                new TransferFragmentType2LoadMoreCallback(this));

    }

}
