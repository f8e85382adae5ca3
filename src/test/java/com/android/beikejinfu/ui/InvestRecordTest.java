/*
 * Checks that product 1002's investment-record page shows records fifteen at a time. The test
 * creates a fresh investor through the app's own API calls, logs in and stores the token. It
 * credits 1600 by paying the server's last order and buys the product sixteen times at 100, paying
 * each order, which gives fifteen records on page one and one on page two. It then drives the
 * pull-to-refresh list by hand: a load-more that fails, a retry, the end of the data, and a
 * refresh back to page one.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AbsListView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.model.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InvestRecordTest {

    @Test
    public void pagesTheRecordsOfAProductFifteenAtATime() {
        StubServer server = AppDriver.server();
        // A new investor of its own buys Golden Harvest 60 sixteen times, 100 each.
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        ProductPaths.register("13700005005");
        // The token is saved in prefs so that the following calls act as this investor.
        app.getPrefs().setToken(AppDriver.<ApiResponse>call(cb -> app.login("13700005005", "pw5005", cb)).getToken());
        AppDriver.call(cb -> app.fetchAssetSummary(app, cb));
        // 1600 covers the sixteen purchases of 100 that follow.
        server.pay(server.lastOrderId(), 1600);
        for (int i = 0; i < 16; i++) {
            AppDriver.call(cb -> app.buyProduct(app, "1002", "100", "", cb));
            server.pay(server.lastOrderId());
        }

        InvestRecordActivity records = AppDriver.start(InvestRecordActivity.class, new Intent().putExtra("id", "1002"));
        AppDriver.waitFor(() -> records.adapter != null);
        assertEquals(15, records.records.size());
        // Usernames are masked, keeping the first three and last four digits.
        assertEquals("137****5005", records.records.get(0).getUsername());

        // A load-more that fails on the network asks for the same page next time.
        System.setProperty("beikejinfu.server", "http://127.0.0.1:1");
        // First visible 5 plus 10 visible reaches the total of 15, so going idle at the bottom
        // triggers a load-more.
        records.listView.onScroll(records.innerListView, 5, 10, 15);
        records.listView.onScrollStateChanged(records.innerListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // After the failure the page number stays at 1, so the retry asks for the same page.
        AppDriver.waitFor(() -> records.pageNo == 1);
        AppDriver.server();
        records.listView.onScroll(records.innerListView, 5, 10, 15);
        records.listView.onScrollStateChanged(records.innerListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The retry succeeds and appends the sixteenth record.
        AppDriver.waitFor(() -> records.records.size() == 16);
        // 6 + 10 = 16 reaches the new end; the next page is empty, so only a toast appears.
        records.listView.onScroll(records.innerListView, 6, 10, 16);
        records.listView.onScrollStateChanged(records.innerListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("No Datas", ShadowToast.getTextOfLatestToast());

        records.listView.setRefreshing();
        AppDriver.waitFor(() -> records.records.size() == 15);
        // The adapter count includes header rows, so they are subtracted to compare against the
        // fifteen records.
        assertEquals(15, records.innerListView.getAdapter().getCount() - records.innerListView.getHeaderViewsCount());
    }
}
