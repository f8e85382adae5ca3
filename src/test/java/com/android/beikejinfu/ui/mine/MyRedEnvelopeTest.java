/*
 * Opens the red envelope list from the mine tab with the demo fixture and checks two envelope rows
 * with their amount, name and validity text. It also checks the no-data toast at the list end and
 * the url extra of the page the rules button starts.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyRedEnvelopeTest {

    @Test
    public void theAccountsRedEnvelopesAndTheirRules() {
        MineDriver.demo();
        MainActivity home = MineDriver.mineTab();
        MineDriver.mineView(home, R.id.rl7).performClick();
        MyRedEnvelopeActivity red = (MyRedEnvelopeActivity) AppDriver.follow(home);
        // Rows are checked only after the asynchronously loaded adapter exists.
        AppDriver.waitFor(() -> red.adapter != null);
        assertTrue(MineDriver.hasRow(red.listView, "¥ 10.0", "Welcome bonus", "2024-01-01至2099-12-31有效"));
        assertTrue(MineDriver.hasRow(red.listView, "¥ 20.0", "Invite reward", "2024-03-01至2099-12-31有效"));
        MineDriver.scrollToEnd(red.listView);
        // One scroll to the end already gives the no-data toast, so both envelopes came on the
        // first page.
        assertEquals(AppDriver.string(R.string.no_datas), ShadowToast.getTextOfLatestToast());

        red.findViewById(R.id.red_instruction).performClick();
        // The rules button passes the page address as the url extra of the activity it starts.
        assertEquals("https://203.0.113.10:8090/mobile/redpack.html", shadowOf(red).getNextStartedActivity().getStringExtra("url"));
    }
}
