/*
 * Checks that the red packet picker fills itself after opening, listing usable packets and leaving
 * out used ones. It also checks that reaching the end of the list asks for no more rows once the
 * server has reported there are none.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.beikejinfu.lib.ui.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyHongbaoSelectTest {

    @Test
    public void listsTheUsableRedPacketsAfterTheAutoRefresh() throws Exception {
        OldSession.login();
        MyHongbaoSelectActivity select = AppDriver.start(MyHongbaoSelectActivity.class, new Intent());
        PullToRefreshListView refresh = (PullToRefreshListView) select.findViewById(R.id.list_refresh);
        ListView list = refresh.getRefreshableView();
        // Gives the list's automatic refresh time to begin before the test waits for its rows.
        AppDriver.idle(500);
        AppDriver.waitFor(() -> MyHongbaoSelectActivity.getRewards(select).size() > 0);
        AppDriver.idle(100);
        assertTrue(AppDriver.texts(list).contains("Invite reward"));
        assertFalse(AppDriver.texts(list).contains("Used bonus"));

        // At the end of the list: the server said no more follow, so nothing more is asked for.
        int rows = MyHongbaoSelectActivity.getRewards(select).size();
        // Reporting an idle scroll state is how the list is told it may need the next page; here
        // it must stay unchanged.
        refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.idle(100);
        assertFalse(MyHongbaoSelectActivity.isLoadingMore(select));
        assertTrue(rows == MyHongbaoSelectActivity.getRewards(select).size());
    }
}
