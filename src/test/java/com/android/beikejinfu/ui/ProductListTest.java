/*
 * Tests the product list on the home screen's product tab. openTab() starts home with the stub
 * server, clicks the tab and steps the pager to rest, since no frames are drawn. pull, swipeUp and
 * settle send raw touch events and advance the clock, which the pull-to-refresh list and pager
 * need in order to react. The test checks the first page of fifteen, both rate sort orders and the
 * term sort. It then checks loading the last two products of seventeen, the no-more toast, a pull
 * back to page one, and opening a row's detail page.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /** The home screen on its product tab, with the tab's fragment of the given class. */
    static <T extends Fragment> T openTab(Class<T> cls) {
        AppDriver.server();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        ((View) home.findViewById(R.id.ll2_tv).getParent()).performClick();
        settle(home.findViewById(R.id.viewPager));
        return AppDriver.fragment(home, cls);
    }

    /** Steps a pager's scroll as drawn frames would (Robolectric draws none), until it comes to rest. */
    static void settle(View pager) {
        // Sixty steps of 16 ms, about one second of frames, lets the pager's scroll finish.
        for (int i = 0; i < 60; i++) {
            pager.computeScroll();
            AppDriver.idle(16);
        }
    }

    /** Drags the view down from its top by steps, as a finger pulls it, and lets go. */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // Pressed at y 50, moved in 10-pixel steps to 650, then released: a 600-pixel pull from
        // the top.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
    }

    /** Drags the list up by about its height, as a finger does, and lets it come to rest. */
    static void swipeUp(View view) {
        long down = SystemClock.uptimeMillis();
        long t = down;
        // The drag starts 10 pixels above the bottom and climbs in 10-pixel steps until y is 10 or
        // less. Each move is 10 ms later, so the list sees a steady upward speed.
        int y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (; y > 10; y -= 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, 100, y, 0));
        // A second of idle time lets any fling finish and the list come to rest.
        AppDriver.idle(1000);
    }

    @Test
    public void listsSortsRefreshesPagesAndOpensProducts() {
        FirstTabFragment tab = openTab(FirstTabFragment.class);
        AppDriver.waitFor(() -> tab.listView.getAdapter() != null);
        // The first page holds fifteen products.
        assertEquals(15, tab.listView.getAdapter().getCount());
        assertEquals("Steady Growth 30", tab.borrowList.get(0).getTitle());
        assertTrue(AppDriver.texts(tab.listView).contains("Steady Growth 30"));

        // Rate, highest first, then the same tab again for lowest first.
        tab.getView().findViewById(R.id.iv22).performClick();
        // The first click on the rate header sorts highest first (11); a second click reverses to
        // lowest first (6).
        AppDriver.waitFor(() -> tab.borrowList.get(0).getRate1().equals("11"));
        tab.getView().findViewById(R.id.iv22).performClick();
        AppDriver.waitFor(() -> tab.borrowList.get(0).getRate1().equals("6"));
        // Term: shortest first.
        tab.getView().findViewById(R.id.iv33).performClick();
        // Sorted by term ascending, the first page runs from 30 to 360 days.
        AppDriver.waitFor(() -> tab.borrowList.get(0).getTimes().equals("30") && tab.borrowList.get(14).getTimes().equals("360"));

        // The last row loads page 2 (the last 2 of 17), then there is no more.
        for (int i = 0; i < 20 && tab.borrowList.size() < 17; i++) {
            swipeUp(tab.refreshList);
            AppDriver.waitFor(() -> !tab.loading);
        }
        assertEquals(17, tab.listView.getAdapter().getCount());
        assertEquals("360", tab.borrowList.get(16).getTimes());
        // Page 2 returned fewer than a full page, which sets noMoreData.
        assertTrue(tab.noMoreData);
        swipeUp(tab.refreshList);
        // Once noMoreData is set, a further swipe only shows the no-more toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // A pull reloads page 1.
        tab.listView.setSelection(0);
        AppDriver.idle(100);
        pull(tab.refreshList);
        AppDriver.waitFor(() -> tab.borrowList.size() == 15);
        // Reloading page 1 clears noMoreData, so paging can start again.
        assertFalse(tab.noMoreData);

        // Position 1 is clicked; the detail intent must carry that row's product under "fp".
        tab.listView.performItemClick(tab.listView.getChildAt(1), 1, 1);
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tab.borrowList.get(1).getId(), ((FinancialProductIndex) opened.getSerializableExtra("fp")).getId());
    }
}
