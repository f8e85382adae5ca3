/*
 * Checks the two earnings screens opened from the Mine tab. Each shows the tab's matching total in
 * its header and lists only its own kind of rows. The pending list loads fifteen rows a page,
 * shows the R.string.no_datas toast after the last page, and goes back to the first page on
 * refresh.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    /**
     * Reads a view's text as a plain String; the cast throws if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabOpensPendingAndCumulativeEarnings() {
        // With the demo account, 144.99 is found only among pending rows and 41.92 only among
        // cumulative ones, so each pair of asserts shows the two lists are not mixed.
        MineDriver.demo();
        MainActivity home = MineDriver.mineTab();

        MineDriver.mineView(home, R.id.ll_dssy).performClick();
        LDSEarningsActivity pending = (LDSEarningsActivity) AppDriver.follow(home);
        assertEquals(((TextView) MineDriver.mineView(home, R.id.dssy)).getText().toString(), text(pending, R.id.tv2));
        // The list loads in the background and the adapter stays null until the first page
        // arrives, so rows are read only after this wait.
        AppDriver.waitFor(() -> pending.adapter != null);
        assertTrue(MineDriver.hasRow(pending.refreshListView, "144.99"));
        assertFalse(MineDriver.hasRow(pending.refreshListView, "41.92"));

        MineDriver.mineView(home, R.id.ll_ljsy).performClick();
        LJEarningsActivity cumulative = (LJEarningsActivity) AppDriver.follow(home);
        assertEquals(((TextView) MineDriver.mineView(home, R.id.ljsy)).getText().toString(), text(cumulative, R.id.tv2));
        AppDriver.waitFor(() -> cumulative.adapter != null);
        assertTrue(MineDriver.hasRow(cumulative.refreshListView, "41.92"));
        assertFalse(MineDriver.hasRow(cumulative.refreshListView, "144.99"));
    }

    @Test
    public void pendingEarningsComeFifteenAPage() {
        // busy() makes 20 purchases, so the list holds 20 rows: one full page of 15, then a page
        // of 5.
        MineDriver.busy();
        LDSEarningsActivity pending = AppDriver.start(LDSEarningsActivity.class, new Intent().putExtra("money", "10.68"));
        MineDriver.waitForRows(pending.refreshListView, 15);
        MineDriver.scrollToEnd(pending.refreshListView);
        MineDriver.waitForRows(pending.refreshListView, 20);
        // The second scroll comes after the short 5-row page, so nothing more is requested and
        // only the toast appears.
        MineDriver.scrollToEnd(pending.refreshListView);
        assertEquals(AppDriver.string(R.string.no_datas), ShadowToast.getTextOfLatestToast());
        // A refresh drops back to the first page alone: 15 rows, not 20.
        pending.refreshListView.setRefreshing();
        MineDriver.waitForRows(pending.refreshListView, 15);
    }
}
