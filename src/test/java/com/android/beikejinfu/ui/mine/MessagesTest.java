/*
 * Walks the message list of the demo account. Three messages load, the first showing the unread
 * marker, and scrolling to the end toasts that there is no more. Opening the first message starts
 * the detail screen with its title, content and time. The server then counts it read, and after a
 * refresh its row is drawn without the marker.
 */
package com.android.beikejinfu.ui.mine;

import static com.android.beikejinfu.ui.mine.MineAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.MessageAdapter;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void listsTheMessagesAndOpensOneMarkingItRead() throws Exception {
        MainActivity home = MineDriver.mineTab(MineDriver.DEMO, "demo1234");
        home.findViewById(R.id.mine_message).performClick();
        MessageActivity messages = (MessageActivity) AppDriver.follow(home);
        AppDriver.waitFor(() -> messages.adapter != null);
        assertEquals(3, messages.adapter.getCount());
        // The row is built from the adapter directly; row 0 is the welcome message, still unread
        // at this point.
        View row = messages.adapter.getView(0, null, messages.listView);
        assertEquals("Welcome", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_hasread).getVisibility());

        // a page shorter than 15 is the last one
        messages.refreshListView.onScroll(messages.listView, 0, 3, 3);
        // Three visible of three total puts the last row on screen, and the idle state then ends
        // in the toast instead of a request.
        messages.refreshListView.onScrollStateChanged(messages.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        messages.listView.performItemClick(row, 0, 0);
        // The click only records the intent, so the test starts it itself to get the detail
        // screen.
        Intent opened = shadowOf(messages).getNextStartedActivity();
        MessageDetailActivity detail = (MessageDetailActivity) AppDriver.start(opened);
        assertEquals("Welcome", text(detail, R.id.title));
        assertEquals("Welcome to the demo account.", text(detail, R.id.content));
        assertEquals(((TextView) row.findViewById(R.id.message_time)).getText().toString(), text(detail, R.id.message_time));
        // The list's data is marked read only after the server call returns, so this is awaited.
        // serverUser() fetches the user again, so the unread count comes from the server and not a
        // cached copy.
        AppDriver.waitFor(() -> messages.messages.get(0).getStatus() == 1);
        assertEquals(1, MineDriver.serverUser().getUnreadMsgCount());

        // The old adapter is kept to detect the reload; the new adapter's first row must hide the
        // marker.
        MessageAdapter first = messages.adapter;
        messages.refreshListView.setRefreshing();
        AppDriver.waitFor(() -> messages.adapter != first);
        assertEquals(View.GONE, messages.adapter.getView(0, null, messages.listView).findViewById(R.id.message_hasread).getVisibility());
    }
}
