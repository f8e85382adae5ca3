/*
 * Drives the feedback screen, opened from the account page. An empty submit is refused with a
 * toast, and typing updates the characters-left counter. A filled submit closes the screen and
 * leaves the title and content on the test server.
 */
package com.android.beikejinfu.ui.mine;

import static com.android.beikejinfu.ui.mine.MineAccountTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void countsTheCharactersLeftAndSubmits() {
        MineAccountActivity account = MineDriver.account(MineDriver.DEMO, "demo1234");
        account.findViewById(R.id.rl12).performClick();
        MineAccountRl12FeedBackActivity feedBack = (MineAccountRl12FeedBackActivity) AppDriver.follow(account);
        feedBack.findViewById(R.id.submit).performClick();
        // Submitting with nothing typed is refused with a toast, and the screen stays open.
        assertEquals("您还未填写意见和建议", ShadowToast.getTextOfLatestToast());

        ((TextView) feedBack.findViewById(R.id.title)).setText("Idea");
        ((TextView) feedBack.findViewById(R.id.feed_content)).setText("Please add a dark theme.");
        // 1976 is 2000 minus the 24 characters of the content, so the four characters of the title
        // are not counted.
        assertEquals("剩余 1976 字", text(feedBack, R.id.leaveover));
        feedBack.findViewById(R.id.submit).performClick();
        // Submission is asynchronous and the screen finishes only after the reply, so the toast
        // and the server record are checked after this wait.
        AppDriver.waitFor(feedBack::isFinishing);
        assertEquals("感谢您的宝贵建议", ShadowToast.getTextOfLatestToast());
        // The server keeps each submission as a title/content map, and this one must be the first
        // it received.
        assertEquals(Map.of("title", "Idea", "content", "Please add a dark theme."), AppDriver.server().feedbacks().get(0));
    }
}
