/*
 * Checks the transfer list on the product tab: it loads three rows, sorts by rate, and reports the
 * end of data when swiped past the last row. A pull, or tapping the bottom tab again, reloads the
 * same first page. Tapping a row opens the detail screen for that transfer. The test resets
 * borrowList to a fresh list before each reload so a later wait can tell when the list has been
 * filled again.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.TransferProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransferListTest {

    @Test
    public void listsSortsRefreshesAndOpensTransfers() {
        BorrowListFragment tab = ProductListTest.openTab(BorrowListFragment.class);
        // The title bar's right button belongs to the parent fragment and switches its child pager
        // to the transfer page; settle lets the page change finish before the list is read.
        tab.getParentFragment().getView().findViewById(R.id.title_right_click).performClick();
        ProductListTest.settle(tab.getParentFragment().getView().findViewById(R.id.childViewPager));
        AppDriver.waitFor(() -> tab.listView.getAdapter() != null);
        // The server returns three transfers, and the adapter shows all of them.
        assertEquals(3, tab.listView.getAdapter().getCount());
        assertTrue(AppDriver.texts(tab.listView).contains("Spring Plan 90 (transfer)"));

        // Rate, highest first.
        tab.getView().findViewById(R.id.iv22).performClick();
        // Sorting reloads the list, so the test waits until the rate-highest item comes first
        // rather than checking at once.
        AppDriver.waitFor(() -> tab.borrowList.get(0).getTitle().equals("Autumn Plan 360 (transfer)"));

        // All 3 came on the first page: the last row asks for no more.
        ProductListTest.swipeUp(tab.refreshListView);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // A pull reloads page 1 in the same order.
        tab.borrowList = new java.util.ArrayList<>();
        tab.listView.setSelection(0);
        AppDriver.idle(100);
        ProductListTest.pull(tab.refreshListView);
        AppDriver.waitFor(() -> tab.borrowList.size() == 3);
        assertEquals("Autumn Plan 360 (transfer)", tab.borrowList.get(0).getTitle());
        // The bottom tab tapped again reloads the transfers showing.
        tab.borrowList = new java.util.ArrayList<>();
        ((android.view.View) tab.getActivity().findViewById(R.id.ll2_tv).getParent()).performClick();
        AppDriver.waitFor(() -> tab.borrowList.size() == 3);

        // Row 2 is passed with its view so the click reaches the fragment's item listener with
        // that position.
        tab.listView.performItemClick(tab.listView.getChildAt(2), 2, 2);
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ProductTransferDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen gets the whole TransferProduct under "fp", and its transfer id must
        // match the row that was tapped.
        assertEquals(tab.borrowList.get(2).getTransferId(), ((TransferProduct) opened.getSerializableExtra("fp")).getTransferId());
    }
}
