/*
 * Drives the help screen under Robolectric against the stub server. It seeds a 480 px screen
 * width, starts the activity, waits for its list adapter and checks the topic titles the server
 * sends. Tapping the first row must start HtmlActivity, with that topic's page URL on the stub
 * server and its title as extras.
 */
package com.android.beikejinfu.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.HtmlActivity;
import com.android.beikejinfu.OldSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpListsTheServersTopicsAndATapOpensThePage() {
        OldSession.screen();
        OldSession.store().put("screenWidth", "480");
        HelpActivity help = AppDriver.start(HelpActivity.class, new Intent());
        AppDriver.waitFor(() -> help.getListAdapter() != null);
        // Idling 16 ms lets the rows lay out so their texts can be read. getLatestAlertDialog must
        // return a dialog here, and that dialog must be closed once the rows are in.
        AppDriver.idle(16);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(List.of("How do I invest?", "How do I withdraw?"), AppDriver.texts(help.getListView()));

        shadowOf(help.getListView()).performItemClick(0);
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppDriver.server().baseUrl() + "/mobile/help1.html", page.getStringExtra("url"));
        assertEquals("How do I invest?", page.getStringExtra("title"));
    }
}
