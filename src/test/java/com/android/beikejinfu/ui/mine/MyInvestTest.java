/*
 * Drives the investment screens under Robolectric, opening them from the mine tab or directly and
 * checking their asynchronously filled lists for rows, paging and tab switching. Each test first
 * picks a server fixture through MineDriver: demo for the named holdings, busy for enough rows to
 * page. It then reads fragments out of the started activity via AppDriver and polls until their
 * adapters or row counts appear.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyInvestTest {

    @Test
    public void theTwoTabsListHoldingsInProgressAndSettled() {
        // The demo fixture holds the named plans the row checks below look for.
        MineDriver.demo();
        MainActivity home = MineDriver.mineTab();
        MineDriver.mineView(home, R.id.rl4).performClick();
        // follow is given the home activity that made the click and hands back the screen that
        // click opened.
        MyInvestViewPagerActivity invest = (MyInvestViewPagerActivity) AppDriver.follow(home);
        InvestChildFragment current = AppDriver.fragment(invest, InvestChildFragment.class);
        InvestChild2Fragment settled = AppDriver.fragment(invest, InvestChild2Fragment.class);
        // Both tabs load their lists in the background, so rows are read only after each fragment
        // has built its adapter.
        AppDriver.waitFor(() -> current.adapter != null && settled.adapter != null);
        assertTrue(MineDriver.hasRow(current.refreshListView, "Summer Plan 180", "2024-04-01 10:00:00", "3000", "144.99", "计息中"));
        assertTrue(MineDriver.hasRow(settled.refreshListView, "Spring Plan 90", "2024-01-05 10:00:00", "2000", "41.92", "2024-04-05"));
        // The settled plan must appear only on the second tab, never on the in-progress one.
        assertFalse(MineDriver.hasRow(current.refreshListView, "Spring Plan 90"));

        invest.findViewById(R.id.tv2).performClick();
        // Clicking the second tab header moves the pager to index 1 and recolours that header with
        // the money colour.
        assertEquals(1, ((ViewPager) invest.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(invest.getResources().getColor(R.color.money), invest.tabs[1].getCurrentTextColor());
    }

    @Test
    public void holdingsComeFifteenAPageAndARefreshStartsAgain() {
        MineDriver.busy();
        MyInvestViewPagerActivity invest = AppDriver.start(MyInvestViewPagerActivity.class, new Intent());
        InvestChildFragment current = AppDriver.fragment(invest, InvestChildFragment.class);
        // Holdings arrive 15 a page. The first load gives 15, scrolling to the end appends 5 for
        // 20, and a further scroll finds nothing left and shows the no-data toast.
        MineDriver.waitForRows(current.refreshListView, 15);
        MineDriver.scrollToEnd(current.refreshListView);
        MineDriver.waitForRows(current.refreshListView, 20);
        MineDriver.scrollToEnd(current.refreshListView);
        assertEquals(AppDriver.string(R.string.no_datas), ShadowToast.getTextOfLatestToast());

        // A pull refresh starts again from page one, so the list drops back to 15 rows instead of
        // growing, and paging then reaches 20 again.
        current.refreshListView.setRefreshing();
        MineDriver.waitForRows(current.refreshListView, 15);
        MineDriver.scrollToEnd(current.refreshListView);
        MineDriver.waitForRows(current.refreshListView, 20);
    }

    @Test
    public void aNextPageOrRefreshThatFailsIsAskedForAgainInHoldingsEarningsAndTrades() {
        MineDriver.busy();
        MyInvestViewPagerActivity invest = AppDriver.start(MyInvestViewPagerActivity.class, new Intent());
        InvestChildFragment current = AppDriver.fragment(invest, InvestChildFragment.class);
        MineDriver.waitForRows(current.refreshListView, 15);
        // The next page first fails and must be requested again; the number is the row total
        // expected after the retry.
        MineDriver.loadMoreAfterFailure(current.refreshListView, 20);
        LDSEarningsActivity pending = AppDriver.start(LDSEarningsActivity.class, new Intent());
        MineDriver.waitForRows(pending.refreshListView, 15);
        MineDriver.loadMoreAfterFailure(pending.refreshListView, 20);
        TradingRecordActivity trades = AppDriver.start(TradingRecordActivity.class, new Intent());
        // Trades page by 20, so the retried next page takes the list from 20 to 21.
        MineDriver.waitForRows(trades.pullListView, 20);
        MineDriver.loadMoreAfterFailure(trades.pullListView, 21);
        // Refresh after a failure is checked on the trades list only.
        MineDriver.refreshAfterFailure(trades.pullListView);
    }
}
