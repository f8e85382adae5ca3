/*
 * Covers the notice list, the activity centre list and a single notice's page, all fed by the stub
 * server. The rows helper is the shared wait: it blocks until the list adapter is set, lets the
 * rows lay out, checks that the latest alert dialog is closed and returns the visible texts.
 * Tapping a row must open HtmlActivity with the server's page URL and the row's title. The content
 * screen is driven by the KeyId and KeyTitle extras and reports an unknown id with a toast.
 */
package com.android.beikejinfu.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.HtmlActivity;
import com.android.beikejinfu.OldSession;
import com.android.beikejinfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    /** Waits until the list screen shows its rows, and returns the texts on the screen. */
    static List<String> rows(ListActivity screen) {
        AppDriver.waitFor(() -> screen.getListAdapter() != null);
        AppDriver.idle(16);
        // getLatestAlertDialog must return a dialog by this point, so some dialog has been shown,
        // and it must no longer be showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return AppDriver.texts(screen.getListView());
    }

    @Test
    public void noticesAndActivitiesListTheirOwnAndATapOpensThePage() {
        OldSession.screen();
        OldSession.store().put("screenWidth", "480");
        NoticeActivity notices = AppDriver.start(NoticeActivity.class, new Intent());
        assertEquals(List.of("Platform upgrade notice", "Holiday repayment schedule"), rows(notices));
        assertEquals("平台公告", ((TextView) notices.findViewById(R.id.text_title)).getText().toString());
        // Row 1 is the second notice, so its page is notice2.html and its title is passed along.
        shadowOf(notices.getListView()).performItemClick(1);
        Intent page = shadowOf(notices).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppDriver.server().baseUrl() + "/mobile/notice2.html", page.getStringExtra("url"));
        assertEquals("Holiday repayment schedule", page.getStringExtra("title"));

        ActiveCenterActivity active = AppDriver.start(ActiveCenterActivity.class, new Intent());
        assertEquals(List.of("Summer invest bonus"), rows(active));
        shadowOf(active.getListView()).performItemClick(0);
        // The activity list has a single row, which maps to activity1.html; only the URL is
        // checked.
        assertEquals(AppDriver.server().baseUrl() + "/mobile/activity1.html", shadowOf(active).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aNoticesPageLoadsItsTextOrSaysItIsGone() {
        OldSession.screen();
        NoticeContentActivity content = AppDriver.start(NoticeContentActivity.class,
                new Intent().putExtra("KeyId", "1").putExtra("KeyTitle", "Platform upgrade notice"));
        TextView text = (TextView) content.findViewById(R.id.notice_content);
        // The notice text arrives asynchronously, so the test waits for the view to gain content
        // before comparing how it starts.
        AppDriver.waitFor(() -> text.length() > 0);
        assertTrue(text.getText().toString().startsWith("The platform will be upgraded"));
        // The title passed as KeyTitle must appear somewhere among the window's views.
        assertTrue(AppDriver.texts(content.getWindow().getDecorView()).contains("Platform upgrade notice"));
        content.findViewById(R.id.back_button).performClick();
        assertTrue(content.isFinishing());

        // The server does not know this id, and the screen reports that with a toast; the wait
        // polls the latest toast text until it matches.
        AppDriver.start(NoticeContentActivity.class, new Intent().putExtra("KeyId", "99").putExtra("KeyTitle", "?"));
        AppDriver.waitFor(() -> "公告不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
