/*
 * Tests the financial manager page reached from the discovery tab. manager() opens it for a
 * logged-out user, which goes through the login page. chosenManager() does that with the demo
 * account and waits until the saved manager id is "1", then opens the page again from the home
 * screen so that it loads that manager's card. The first test checks the card, the help link and
 * the chat title. The second registers a new investor, drags the cover flow to the next card,
 * confirms it, and checks the choice is stored both in prefs and on the server.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.ui.homepage.DiscoveryFragment;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.ui.mine.MineWebView;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyManagerTest {

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The touch lands at the view's vertical middle, at the given x, with a down time equal to
        // its event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    /** The manager page from the discovery tab, through login; the page asks the server as it opens. */
    static MyManagerActivity manager(String phone, String password) {
        MainActivity home = ProductPaths.home();
        AppDriver.fragment(home, DiscoveryFragment.class).getView().findViewById(R.id.ll1).performClick();
        // Logged out, the discovery row leads to the login page; after login the app continues to
        // the manager page.
        return (MyManagerActivity) ProductPaths.logIn(AppDriver.follow(home), phone, password);
    }

    /** The demo account's manager page, opened from the discovery tab once the login has settled. */
    static MyManagerActivity chosenManager() {
        MyManagerActivity first = manager("13800138000", "demo1234");
        // The home screen's Mine tab stores the account's manager after a login; the page reads it as it opens.
        AppDriver.waitFor(() -> new SharedPerferenceUtils(first).getLCSID().equals("1"));
        // The MainActivity the application keeps, the one behind the login, is used to open the
        // page a second time.
        MainActivity home = ((AppContext) first.getApplication()).getMainActivity();
        AppDriver.fragment(home, DiscoveryFragment.class).getView().findViewById(R.id.ll1).performClick();
        MyManagerActivity manager = (MyManagerActivity) AppDriver.follow(home);
        // lcs is filled once the manager's details come back from the server.
        AppDriver.waitFor(() -> manager.lcs != null);
        return manager;
    }

    @Test
    public void showsTheChosenManagersCardWithItsHelpAndChat() {
        MyManagerActivity manager = chosenManager();
        assertEquals("Li Ming", manager.nameText.getText().toString());
        assertEquals("Senior financial manager", manager.titleText.getText().toString());
        assertEquals("Ten years of wealth management.", manager.detailText.getText().toString());
        // The container id21 is expected to hold four children, written as one plus three.
        assertEquals(1 + 3, ((LinearLayout) manager.findViewById(R.id.id21)).getChildCount());

        manager.findViewById(R.id.help).performClick();
        Intent help = shadowOf(manager).getNextStartedActivity();
        assertEquals(MineWebView.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").endsWith("/mobile/help.html"));
        manager.findViewById(R.id.chat).performClick();
        MyManagerChat chat = (MyManagerChat) AppDriver.follow(manager);
        // The chat's title bar carries the manager's name from the card.
        assertEquals("Li Ming", ((android.widget.TextView) chat.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void aNewInvestorChoosesAManagerOnTheCoverFlow() {
        ProductPaths.register("13700006006");
        MyManagerActivity manager = manager("13700006006", "pw6006");
        // coverFlowAdapter is set once the list of managers has arrived, and three cards are laid
        // out.
        AppDriver.waitFor(() -> manager.coverFlowAdapter != null);
        assertEquals(3, manager.coverFlow.getChildCount());
        float middle = manager.coverFlow.getWidth() / 2f;
        touch(manager.coverFlow, MotionEvent.ACTION_DOWN, middle);
        touch(manager.coverFlow, MotionEvent.ACTION_MOVE, middle - manager.coverFlow.getWidth() * 0.3f);
        // Dragging left by 30% of the width and letting go brings child 1 to the top.
        touch(manager.coverFlow, MotionEvent.ACTION_UP, middle - manager.coverFlow.getWidth() * 0.3f);
        assertEquals(manager.coverFlow.getChildAt(1), manager.coverFlow.getTopView());

        // Confirming sends the choice; lcs is reloaded for the new manager.
        manager.findViewById(R.id.change_check).performClick();
        AppDriver.waitFor(() -> manager.lcs != null);
        assertEquals("Wang Fang", manager.nameText.getText().toString());
        // Both the local prefs and the server's user info now name manager "2".
        assertEquals("2", new SharedPerferenceUtils(manager).getLCSID());
        AppContext app = (AppContext) manager.getApplication();
        ApiResponse user = AppDriver.call(cb -> app.requestUserInfo(cb));
        assertEquals("2", user.getList().optJSONObject(0).optString("lcsid"));
    }
}
