/*
 * Follows the app from launch through the main tabs. The first test walks splash, guide and main
 * screen and checks that the account tab needs a log-in. The second shows that a saved gesture
 * lock sends a later launch to the lock screen. The third logs in after the main screen is built,
 * cycles the activity so the account tab loads, and compares its figures with the server's own
 * account reply. It then refreshes the tab by a simulated pull and logs out.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.beikejinfu.guestpassword.GuestActivity;
import com.android.beikejinfu.main.MainActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.selfcenter.SelfInvestRecordActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import unnamed.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class OldStartTest {

    /**
     * Sends down, move, move and up at x 50, each paired with the y at the same index, so ys must
     * hold at least four values. For example 10, 200, 400, 400 drags 390 pixels downward and then
     * lifts.
     */
    private static void pull(View view, float... ys) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheTabsWhoseAccountTabNeedsALogIn() {
        AppDriver.server();
        SplashActivity splash = AppDriver.start(SplashActivity.class, new Intent());
        // The splash stores the real display width as text, unlike OldSession, which writes a
        // fixed value.
        assertEquals(String.valueOf(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels),
                OldLoginTest.store().get("screenWidth"));
        AppDriver.idle(1000);
        // After a second of idle time the splash moves on to the guide and finishes itself.
        GuideActivity guide = (GuideActivity) AppDriver.follow(splash);
        assertTrue(splash.isFinishing());
        ((ViewPager) guide.findViewById(R.id.viewpager_guide)).setCurrentItem(2);
        AppDriver.idle(500);
        // The start button is on the third guide page. Pressing it clears isFirstIn, so later
        // launches skip the guide, and opens the main screen.
        guide.findViewById(R.id.start_button).performClick();
        assertFalse(guide.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
        MainActivity main = (MainActivity) AppDriver.follow(guide);
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The main screen checks for a newer version asynchronously and shows the result as a
        // dialog title.
        assertEquals("发现新版本 2.0.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ((ViewGroup) main.findViewById(R.id.FragmentIndicator)).getChildAt(3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MainActivity.fragments[3].isHidden());
        // The first back press only warns with a toast and keeps the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aSetGestureLocksTheMainScreenOnALaterRun() {
        AppDriver.server();
        Application app = RuntimeEnvironment.getApplication();
        // With isFirstIn false the splash goes straight to the main screen. With gpw_flag set in
        // the perf preferences, the main screen then starts the gesture lock.
        app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
        app.getSharedPreferences(app.getString(R.string.perf), 0).edit().putBoolean("gpw_flag", true).commit();
        SplashActivity splash = AppDriver.start(SplashActivity.class, new Intent());
        AppDriver.idle(1000);
        MainActivity main = (MainActivity) AppDriver.follow(splash);
        assertEquals(GuestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountTabShowsTheServersFiguresRefreshesOnAPullAndLogsOut() throws Exception {
        AppDriver.server();
        OldLoginTest.store().put("screenWidth", "320");
        // The main screen is built before logging in, so the account tab was created for a
        // logged-out user.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The log-in runs on its own LoginActivity; the main screen learns of it only when it next
        // refreshes.
        OldLoginTest.logIn();
        String session = OldLoginTest.store().get("jSessionId");
        ((ViewGroup) main.findViewById(R.id.FragmentIndicator)).getChildAt(3).performClick();
        AppDriver.idle(100);
        assertFalse(MainActivity.fragments[3].isHidden());
        // Running the full stop and restart cycle makes the tab load the account with the new
        // session.
        controller.pause().stop().restart().start().resume();
        Map<String, String> form = Map.of("jsessionid", session);
        // The server is asked directly with the same session, so the expected figures come from
        // the server, not from fixed numbers.
        JSONObject account = new JSONObject(OkHttpRequest.postForm(AppDriver.server().baseUrl() + "/api/account.html", form))
                .getJSONObject("account");
        TextView avail = (TextView) main.findViewById(R.id.avail_asset);
        AppDriver.waitFor(() -> avail.getText().toString().equals(MoneyFormatter.format(account.optDouble("usableMoney"))));
        assertEquals(MoneyFormatter.format(account.getDouble("totalMoney")), ((TextView) main.findViewById(R.id.total_asset)).getText().toString());

        main.findViewById(R.id.draw_layout).performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.record_layout).performClick();
        assertEquals(SelfInvestRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The field is cleared so that text appearing later can only come from the refresh.
        avail.setText("");
        // Dragging 390 pixels down is enough to switch the header to its refreshing label.
        pull(main.findViewById(R.id.scroll_view), 10, 200, 400, 400);
        assertEquals(AppDriver.string(R.string.pull_to_refresh_refreshing_label),
                ((TextView) main.findViewById(R.id.pull_down_state)).getText().toString());
        AppDriver.waitFor(() -> avail.getText().length() > 0);

        // The title's right button logs out. The tab hides, isLogin becomes "0" and the server no
        // longer accepts the old session.
        main.findViewById(R.id.title_right_button).performClick();
        AppDriver.waitFor(() -> MainActivity.fragments[3].isHidden());
        assertEquals("0", OldLoginTest.store().get("isLogin"));
        assertFalse(new JSONObject(OkHttpRequest.postForm(AppDriver.server().baseUrl() + "/api/account.html", form)).getBoolean("success"));
    }
}
