/*
 * Checks that the loan list loads investable loans page by page from the stub server and opens the
 * detail of a tapped loan. The test reads the list view's loading, scrollingUp and footerView
 * fields directly. Paging is triggered by hand: scrollingUp is set, the selection moves near the
 * end and an idle scroll state is reported, which must start a load at once.
 */
package com.android.beikejinfu.loanitemlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.LoanItemDetailActivity;
import com.android.beikejinfu.OldSession;
import com.android.beikejinfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanItemListTest {

    @Test
    public void pagesTheLoansOpenForInvestingAndOpensTheTappedOne() throws Exception {
        OldSession.login();
        LoanItemListActivity activity = AppDriver.start(LoanItemListActivity.class, new Intent());
        LoanItemListView list = (LoanItemListView) activity.findViewById(R.id.activity_loan_item_list_view);
        AppDriver.waitFor(() -> list.getAdapter() != null && !list.loading);
        // The adapter holds one item beyond the loans, so 11 items means a first page of 10 loans.
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertTrue(AppDriver.texts(list).contains("Steady Growth 30"));

        // Scrolled up to the end: the second page holds the other 6 on sale (Spring Plan 90 is full), and no more follow.
        list.scrollingUp = true;
        list.setSelection(9);
        AppDriver.idle(100);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(list.loading);
        AppDriver.waitFor(() -> !list.loading);
        // The 10 loans plus the 6 from the second page give 16. The no-more footer must be visible
        // because no further page follows.
        assertEquals(16, list.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, list.footerView.findViewById(R.id.list_header_no_more).getVisibility());

        // Row 1 is clicked with its adapter item id, and the detail intent must carry 1002 as
        // item_id.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002L, detail.getLongExtra("item_id", 0));
    }
}
