/*
 * Product list tab that loads category "1" from the server in pages of 15 through
 * AppContext.getBorrowList, with three tabs that choose the sort. Its package-private fields are
 * shared with helper listeners and callbacks. onCreateView fetches page 1 through
 * BorrowListCallback, and pull-to-refresh runs reloadFirstPage and BorrowRefreshCallback. Reaching
 * the last row runs loadNextPage and BorrowMoreCallback, and a tab tap stores the sort through
 * setSortParams and starts a refresh. Those callbacks write borrowList, adapter, noMoreData and
 * loading back into this fragment.
 */
package com.android.beikejinfu.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.BorrowListAdapter;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstTabFragment extends Fragment implements View.OnClickListener{

    /**
     * Replaced by the first-page and refresh callbacks, and appended to by BorrowMoreCallback.
     */
    List<FinancialProductIndex> borrowList;
    BorrowListAdapter adapter;
    PullToRefreshListView refreshList;
    private AppContext appContext;
    private RelativeLayout tabDefault;
    private RelativeLayout tabSecond;
    private RelativeLayout tabThird;
    private TextView tabDefaultText;
    private TextView tabSecondText;
    private TextView tabThirdText;
    private ImageView secondArrow;
    private ImageView thirdArrow;
    /**
     * One-based page number sent with each request; loadNextPage advances it before sending, and
     * reloadFirstPage resets it to 1.
     */
    private int page = 1;
    /**
     * 是否没有更多数据了
     */
    boolean noMoreData  = false;
    /**
     * 每一页获取的数据个数
     */
    final int pageSize = 15;
    ListView listView;
    /**
     * -1 means no row has been tapped yet; refreshSelectedItem does nothing until
     * BorrowItemClickListener sets it.
     */
    int selectedIndex = -1;
    /**
     * Sort key sent to the server: 0 for the default tab, 1 for tab 2 and 2 for tab 3; sortOrder
     * is 0 or 1 as set by selectTab.
     */
    private int sortType = 0;
    private int sortOrder = 0;
    private final String category = "1";
    /**
     * Number, 1 to 3, of the highlighted tab; selectTab uses it to tell a switch from a repeat
     * tap.
     */
    private int currentTab = 1;
    /**
     * True from loadNextPage's request until BorrowMoreCallback.onAfter, which blocks overlapping
     * next-page requests.
     */
    boolean loading = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_child1, container, false);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView  = refreshList.getRefreshableView();
        appContext = (AppContext)getActivity().getApplicationContext();
        // Starts empty so the list exists before the first response arrives.
        borrowList = new ArrayList<>();
        // The first load uses page 1 with sortType and sortOrder both 0, and BorrowListCallback
        // defines no onAfter, so loading is not touched.
        appContext.getBorrowList(getActivity(), category, page, sortType, sortOrder, new BorrowListCallback(FirstTabFragment.this));
        refreshList.setOnItemClickListener(new BorrowItemClickListener(FirstTabFragment.this));
        refreshList.setOnRefreshListener(new BorrowRefreshListener(FirstTabFragment.this));
        refreshList.setOnLastItemVisibleListener(new BorrowLoadMoreListener(FirstTabFragment.this));

        tabDefaultText = (TextView)view.findViewById(R.id.tv1);
        tabDefault = (RelativeLayout)view.findViewById(R.id.iv11);
        tabDefault.setOnClickListener(this);

        tabSecondText = (TextView)view.findViewById(R.id.tv2);
        // The tags hold "1" or "2" as strings; selectTab parses them to decide which way a repeat
        // tap flips the order.
        tabSecondText.setTag("1");
        secondArrow = (ImageView)view.findViewById(R.id.iv2);
        tabSecond = (RelativeLayout)view.findViewById(R.id.iv22);
        tabSecond.setOnClickListener(this);

        tabThirdText = (TextView)view.findViewById(R.id.tv3);
        tabThirdText.setTag("1");
        tabThird = (RelativeLayout)view.findViewById(R.id.iv33);
        tabThird.setOnClickListener(this);
        thirdArrow = (ImageView)view.findViewById(R.id.iv3);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv11:
                selectTab(1);
                break;
            case R.id.iv22:
                selectTab(2);
                break;
            case R.id.iv33:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Switching to another tab resets its tag and arrow to that tab's default order. Tapping the
     * current tab again flips the tag and the order. Tab 2: tag 1 gives order 0 and a down arrow,
     * tag 2 gives order 1 and an up arrow. Tab 3 is the other way: tag 1 gives order 1 and up, tag
     * 2 gives order 0 and down.
     */
    private void selectTab(int tab){
        // All three backgrounds are cleared first so that only the chosen tab ends up highlighted.
        tabDefaultText.setBackgroundColor(Color.WHITE);
        tabSecondText.setBackgroundColor(Color.WHITE);
        tabThirdText.setBackgroundColor(Color.WHITE);

        if(tab == 1){
            tabDefaultText.setBackgroundResource(R.drawable.grey_9pg);
            // Tapping tab 1 while it is already current only highlights it again and sends no
            // request.
            if(currentTab != 1){
                secondArrow.setVisibility(View.GONE);
                thirdArrow.setVisibility(View.GONE);
                currentTab = 1;
                setSortParams(0, 0);
            }
        }else if(tab == 2){
            tabSecondText.setBackgroundResource(R.drawable.grey_9pg);
            if(currentTab != 2){
                secondArrow.setVisibility(View.VISIBLE);
                thirdArrow.setVisibility(View.GONE);
                currentTab = 2;
                tabSecondText.setTag("1");
                secondArrow.setBackgroundResource(R.drawable.jt_down);
                setSortParams(1, 0);
            }else{
                if(Integer.parseInt( (String)tabSecondText.getTag()) == 2){
                    tabSecondText.setTag("1");
                    secondArrow.setBackgroundResource(R.drawable.jt_down);
                    setSortParams(1, 0);
                }else{
                    tabSecondText.setTag("2");
                    secondArrow.setBackgroundResource(R.drawable.jt_up);
                    setSortParams(1, 1);
                }

            }
        }else if(tab == 3){
            tabThirdText.setBackgroundResource(R.drawable.grey_9pg);
            if(currentTab != 3){
                secondArrow.setVisibility(View.GONE);
                thirdArrow.setVisibility(View.VISIBLE);
                currentTab = 3;
                tabThirdText.setTag("1");
                thirdArrow.setBackgroundResource(R.drawable.jt_up);
                setSortParams(2, 1);
            }else{
                if(Integer.parseInt((String)tabThirdText.getTag()) == 2){
                    tabThirdText.setTag("1");
                    thirdArrow.setBackgroundResource(R.drawable.jt_up);
                    setSortParams(2, 1);
                }else{
                    tabThirdText.setTag("2");
                    thirdArrow.setBackgroundResource(R.drawable.jt_down);
                    setSortParams(2, 0);
                }

            }
        }
    }

    /**
     * The sort fields are stored before refreshList.setRefreshing() is called. reloadFirstPage
     * reads them when it sends its request.
     */
    private void setSortParams(int sortType, int sortOrder){
        this.sortType = sortType;
        this.sortOrder = sortOrder;
        refreshList.setRefreshing();
    }

    public void refresh() {
        // Makes the same call as setSortParams but keeps the current sort.
        refreshList.setRefreshing();
    }
    
    public void refreshSelectedItem() {
        // Fetches the detail of the last tapped product again so DetailRefreshCallback can update
        // its progress in the list.
        if(selectedIndex != -1){
            appContext.requestProductDetail(borrowList.get(selectedIndex).getId(), new DetailRefreshCallback(FirstTabFragment.this));
        }
    }


    final void reloadFirstPage() {
        // page and noMoreData are reset before the request so a later loadNextPage starts from
        // page 2; loading is left as it is.
        page = 1;
        noMoreData = false;
        appContext.getBorrowList(getActivity(), category, page, sortType, sortOrder, new BorrowRefreshCallback(FirstTabFragment.this));
    }

    final void loadNextPage() {
        // The checks run in order, a pending page request first and then the end-of-data flag, and
        // each is answered with a toast instead of a request.
        if(loading){
            ToastUtils.show(getActivity(), "正在加载中...");
        }else if(noMoreData){
            ToastUtils.show(getActivity(), "没有更多数据了");
        }else{
            loading = true;
            // Example: after a full first page, page goes from 1 to 2 before the request; a page
            // shorter than 15 then sets noMoreData in BorrowMoreCallback.
            ++page;
            appContext.getBorrowList(getActivity(), category, page, sortType, sortOrder, new BorrowMoreCallback(FirstTabFragment.this));
        }
    }
    
}
