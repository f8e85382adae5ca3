/*
 * Builds the account states the Mine tests need by making the app's own calls against the test
 * server, then opens screens and reads lists. busy() builds on fresh(), and fresh() on login().
 * Each path first calls AppDriver.server() so the server is running before the app signs in. The
 * list helpers read rows by asking the adapter for each row view and collecting every TextView
 * text in it. offline() points the app at an unreachable server for the length of one action and
 * then waits until the failed calls have drained.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.ui.homepage.MineFragment;

import com.squareup.okhttp.OkHttpClient;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import stubserver.StubServer;

/**
 * Drives the Mine screens for their tests: accounts made and signed in through the app's own calls
 * (the demo account, a new empty one, or a new one that topped up and bought 20 times), the Mine
 * tab, and the pull-to-refresh lists.
 */
final class MineDriver {
    /**
     * The demo account's phone, which the server also puts at the end of the invite link.
     */
    static final String DEMO = "13800138000";
    static final String PASSWORD = "pass1234";
    /**
     * Suffix for fresh(), raised on every call so no two fresh accounts in one run share a phone.
     */
    private static int next = 1;

    private MineDriver() {
    }

    /** Signs in the way the app does with the phone and password it stored. */
    static AppContext login(String phone, String password) {
        // Called only to make sure the test server is running before the app signs in.
        AppDriver.server();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.getPrefs().setZuesU(phone);
        app.getPrefs().setZuesP(password);
        // The credentials are stored first because this call signs in with them. Sign-in is
        // asynchronous, hence the wait on isLoggedIn.
        app.loginWithStoredCredentials();
        AppDriver.waitFor(app::isLoggedIn);
        return app;
    }

    static AppContext demo() {
        return login(DEMO, "demo1234");
    }

    /** Registers a new account with the SMS code the server sent and signs it in. */
    static AppContext fresh() {
        // The counter is padded to four digits, so next = 1 gives the suffix 0001; past 9999 the
        // number grows by a digit.
        String phone = String.format("1377700%04d", next++);
        AppDriver.register(phone, PASSWORD);
        return login(phone, PASSWORD);
    }

    /** An account that topped up 10000 and bought 100 of "Steady Growth 30" 20 times. */
    static AppContext busy() {
        StubServer server = AppDriver.server();
        AppContext app = fresh();
        // After the summary call, the server's last order is paid with 10000, which tops up the
        // balance that the purchases below spend.
        AppDriver.call(cb -> app.fetchAssetSummary(app, cb));
        assertTrue(server.pay(server.lastOrderId(), 10000));
        for (int i = 0; i < 20; i++) {
            // Each buy of 100 of product 1001 leaves an order that is paid at once. The 20 buys
            // use 2000 of the 10000 and give the 20 rows that the pending-earnings test pages
            // through as 15 then 5.
            AppDriver.call(cb -> app.buyProduct(app, "1001", "100", "", cb));
            assertTrue(server.pay(server.lastOrderId()));
        }
        return app;
    }

    /** The home screen at the Mine tab, once the tab shows the account's balance. */
    static MainActivity mineTab() {
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        TextView balance = (TextView) mineView(home, R.id.usable_money);
        // The balance gets its currency sign only once the account has loaded, so this waits for
        // data and not just the layout.
        AppDriver.waitFor(() -> balance.getText().toString().startsWith("￥"));
        return home;
    }

    /** A view of the Mine tab. */
    static View mineView(MainActivity home, int id) {
        // The view is looked up inside MineFragment's own view, so an equal id on another page of
        // the pager is never returned.
        return AppDriver.fragment(home, MineFragment.class).getView().findViewById(id);
    }

    /** The Mine tab's balance as a number. */
    static double balance(MainActivity home) {
        // Skips the first two characters and removes commas, so a balance written as 1,234.50
        // after that prefix parses to 1234.5.
        return Double.parseDouble(((TextView) mineView(home, R.id.usable_money)).getText().toString().substring(2).replace(",", ""));
    }

    /** The texts of each row of the list. */
    static List<List<String>> rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        List<List<String>> rows = new ArrayList<>();
        // The adapter is checked on every pass, so a list with no adapter yet gives an empty
        // result instead of throwing.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            // Each row is built with no recycled view, so its texts are those of that row alone.
            rows.add(texts(view.getAdapter().getView(i, null, view)));
        }
        return rows;
    }

    /**
     * Depth-first in child order, so a row's texts come out in layout order. Views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether a row of the list shows all the texts. */
    static boolean hasRow(PullToRefreshListView list, String... texts) {
        // A row matches if it holds every given text, in any order and with extra texts allowed.
        // With no texts given, any row matches, and an empty list never does.
        return rows(list).stream().anyMatch(row -> row.containsAll(Arrays.asList(texts)));
    }

    /** Waits until the list shows the given number of rows. */
    static void waitForRows(PullToRefreshListView list, int count) {
        // The count must match exactly, so if the list grows past it before a check the wait never
        // succeeds.
        AppDriver.waitFor(() -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() == count);
    }

    /** Scrolls to the end of the list, as a person flinging it does. */
    static void scrollToEnd(PullToRefreshListView list) {
        int count = list.getRefreshableView().getAdapter().getCount();
        // The whole list is reported as visible, which puts the last row on screen. The idle state
        // that follows is what makes the list check for more.
        list.onScroll(list.getRefreshableView(), 0, count, count);
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Runs the action with the server out of reach and waits until the app has handled the failed requests. */
    static void offline(Runnable action) {
        // Set to an unreachable address so that every request the action makes fails.
        System.setProperty("beikejinfu.server", "http://127.0.0.1:1");
        action.run();
        // The property is restored before waiting, so any request made after the failures goes to
        // the test server again.
        System.setProperty("beikejinfu.server", server().baseUrl());
        // OkHttpRequest's shared client is read by reflection to see its calls in flight. When
        // none are running the failures have come back, and the idle afterwards lets their queued
        // callbacks run.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpRequest.class, "client");
        AppDriver.waitFor(() -> client.getDispatcher().getRunningCallCount() == 0);
        AppDriver.idle(0);
    }

    /** Scrolls to the end while the server is out of reach, then again: the list grows to the given rows. */
    static void loadMoreAfterFailure(PullToRefreshListView list, int rows) {
        // The first scroll fails and the second must still load, so an error must not stop the
        // list from loading more.
        offline(() -> scrollToEnd(list));
        scrollToEnd(list);
        waitForRows(list, rows);
    }

    /** Pulls to refresh while the server is out of reach, then again: the second pull reloads the list. */
    static void refreshAfterFailure(PullToRefreshListView list) {
        // A failed pull must not leave the list stuck, so the second pull has to replace the
        // adapter.
        offline(list::setRefreshing);
        Object adapter = list.getRefreshableView().getAdapter();
        list.setRefreshing();
        AppDriver.waitFor(() -> list.getRefreshableView().getAdapter() != adapter);
    }

    /** The test's server, the app pointed at it. */
    static StubServer server() {
        return AppDriver.server();
    }

    static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /** A new account, registered as the app registers one (SMS code, then register), with PASSWORD. */
    static String newUser() {
        // 13 followed by a number from 100000000 to 999999999, giving an eleven-digit phone.
        String phone = "13" + (100000000 + new Random().nextInt(900000000));
        AppDriver.register(phone, PASSWORD);
        return phone;
    }

    /** Home on the Mine tab, signed in with the stored phone and password as the app signs in again, the user's info loaded. */
    static MainActivity mineTab(String phone, String password) {
        login(phone, password);
        new SharedPerferenceUtils(app()).setIsFirstIn();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        // The tab bar's own Mine tab; the Discovery page has a view with the id ll4 too.
        ((View) home.findViewById(R.id.ll4_tv).getParent()).performClick();
        // Confirms that the click on the tab bar moved the pager to the Mine page.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        // Unlike mineTab(), this waits for the loaded user info instead of the balance text.
        AppDriver.waitFor(() -> app().getUserInfo() != null);
        return home;
    }

    /** The signed-in user as the server now holds it. */
    static UserInfo serverUser() throws Exception {
        // The server is asked again, and the user comes back as the first item of the reply's
        // list.
        ApiResponse reply = AppDriver.call(cb -> app().refreshUserInfo(cb));
        return UserInfo.fromJson((JSONObject) reply.getList().get(0));
    }

    /** The account details screen, opened by the head on the Mine tab. */
    static MineAccountActivity account(String phone, String password) {
        MainActivity home = mineTab(phone, password);
        // The head on the Mine tab opens the account details screen.
        home.findViewById(R.id.mine_head).performClick();
        return (MineAccountActivity) AppDriver.follow(home);
    }
}
