/*
 * Opens the trade record list from the mine tab with the busy fixture. It checks paging by 20 with
 * the newest trade first, the colours of outgoing and incoming amounts, and the no-data toast once
 * every trade is shown.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TradingRecordTest {

    @Test
    public void tradesComeTwentyAPageNewestFirst() {
        MineDriver.busy();
        MainActivity home = MineDriver.mineTab();
        MineDriver.mineView(home, R.id.rl6).performClick();
        TradingRecordActivity trades = (TradingRecordActivity) AppDriver.follow(home);
        // The first page holds 20 trades, and its top row carries -100, 8000 and Success.
        MineDriver.waitForRows(trades.pullListView, 20);
        List<String> newest = MineDriver.rows(trades.pullListView).get(0);
        assertTrue(newest.containsAll(List.of("-100", "8000", "Success")));
        TextView money = (TextView) trades.listView.getAdapter().getView(0, null, trades.listView).findViewById(R.id.tv2);
        // A negative amount is drawn in green; the row view is built straight from the adapter to
        // read its colour.
        assertEquals(Color.parseColor("#50AA43"), money.getCurrentTextColor());

        MineDriver.scrollToEnd(trades.pullListView);
        // A second page adds one row, the +10000 top-up, which is drawn in the money colour.
        MineDriver.waitForRows(trades.pullListView, 21);
        assertTrue(MineDriver.rows(trades.pullListView).get(20).containsAll(List.of("+10000", "10000", "Success")));
        TextView topUp = (TextView) trades.listView.getAdapter().getView(20, null, trades.listView).findViewById(R.id.tv2);
        assertEquals(trades.getResources().getColor(R.color.money), topUp.getCurrentTextColor());
        // Scrolling again finds nothing more and shows the no-data toast.
        MineDriver.scrollToEnd(trades.pullListView);
        assertEquals(AppDriver.string(R.string.no_datas), ShadowToast.getTextOfLatestToast());
    }
}
