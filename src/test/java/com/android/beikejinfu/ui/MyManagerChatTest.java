/*
 * Tests the chat with the investor's financial manager. The first test shows that a message sent
 * before the first load completes (the server is unreachable) still appears as a row. The second
 * reaches the chat from the chosen manager's page and sends thirteen questions. It then reopens
 * the chat, which shows the newest fifteen messages, and scrolls to the top until all older
 * messages are loaded and further scrolls only toast. scrollToTop calls the list's own scroll
 * listener directly, which stands in for a finger gesture.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyManagerChatTest {

    /** Scrolls the conversation to its top, as a finger does. */
    private static void scrollToTop(MyManagerChat chat) {
        AbsListView.OnScrollListener scroll = shadowOf(chat.innerListView).getOnScrollListener();
        // The touch-scroll state is reported before the scroll event, in the order a dragging
        // finger produces them.
        scroll.onScrollStateChanged(chat.innerListView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // First visible item 0 means the list sits at its top.
        scroll.onScroll(chat.innerListView, 0, 5, chat.messages.size());
    }

    @Test
    public void aMessageSentBeforeAnyTalksLoadedShows() {
        AppDriver.server();
        // The first load of the conversation fails, so the chat never gets past uninitialized.
        System.setProperty("beikejinfu.server", "http://127.0.0.1:1");
        MyManagerChat chat = AppDriver.start(MyManagerChat.class, new Intent());
        chat.inputView.setText("Hello");
        chat.sendButton.performClick();
        // The adapter already holds the sent message even though no earlier messages loaded.
        assertEquals(1, chat.innerListView.getAdapter().getCount());
    }

    @Test
    public void talksWithTheChosenManagerAndPagesBackThroughOlderMessages() {
        MyManagerActivity manager = MyManagerTest.chosenManager();
        manager.findViewById(R.id.chat).performClick();
        Intent open = shadowOf(manager).peekNextStartedActivity();
        MyManagerChat chat = (MyManagerChat) AppDriver.follow(manager);
        // initialized becomes true once the first load of the conversation has finished.
        AppDriver.waitFor(() -> chat.initialized);
        int shown = chat.messages.size();
        // The conversation opens with a message from the manager.
        assertTrue(chat.messages.get(0).isLcs());

        // Sixteen messages or more in all, so that the latest page of fifteen leaves older ones.
        for (int i = 0; i < 13; i++) {
            chat.inputView.setText("Question " + i);
            chat.sendButton.performClick();
            // Sending clears the input field.
            assertEquals("", chat.inputView.getText().toString());
            // Each send waits until the message count is back at its starting value before the
            // next question is typed.
            AppDriver.waitFor(() -> chat.messages.size() == shown);
        }

        // The same intent opens a fresh chat screen whose first page comes from the server.
        MyManagerChat again = (MyManagerChat) AppDriver.start(open);
        // Before its load finishes, the new screen already ends with the last question sent.
        assertEquals("Question 12", again.messages.get(again.messages.size() - 1).getContent());
        AppDriver.waitFor(() -> again.initialized);
        assertEquals(15, again.messages.size());
        // The fifteen newest messages are kept in order, with the latest at index 14.
        assertEquals("Question 12", again.messages.get(14).getContent());
        assertFalse(again.noMore);
        AppDriver.idle(100);
        scrollToTop(again);
        // noMore turns true once a page of older messages leaves nothing further to fetch.
        AppDriver.waitFor(() -> again.noMore);
        assertTrue(again.messages.size() > 15);
        // All history is now loaded, so the manager's greeting is first.
        assertEquals("Hello, I am your financial manager.", again.messages.get(0).getContent());
        AppDriver.idle(100);
        scrollToTop(again);
        // At the end of history, a further scroll to the top only shows the no-data toast.
        assertEquals(AppDriver.string(R.string.no_datas), ShadowToast.getTextOfLatestToast());
    }
}
