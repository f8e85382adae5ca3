/*
 * Exercises the self-centre list screens built on PullToRefreshListView: investment records, red
 * packets, a holdings detail and the account log shown by two screens. open seeds the screen
 * width, starts the activity and idles so its first request goes out. shows then polls, idling one
 * frame each time, until a given text appears among the list's rows. Paging and refresh are driven
 * by real touch streams from drag. demoWithEightCharges adds eight paid recharges, so the account
 * log spans two pages: 10 rows, then one more.
 */
package com.android.beikejinfu.selfcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.OldSession;
import com.android.beikejinfu.R;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SelfCenterListsTest {

    /** Opens the screen on a 480 px wide screen (as the splash stores it) and lets its first load start. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        OldSession.store().put("screenWidth", "480");
        T screen = AppDriver.start(cls, intent);
        // Idling 500 ms lets the first load get under way before the caller starts waiting on
        // rows.
        AppDriver.idle(500);
        return screen;
    }

    static ListView list(Activity screen, int id) {
        // The view with this id is the pull-to-refresh wrapper. The rows live in the ListView it
        // wraps, which is what this returns.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** Waits until the list shows a row with the text, and returns what the list shows. */
    static List<String> shows(ListView list, String text) {
        AppDriver.waitFor(() -> {
            // Each poll idles 16 ms first, so pending results and layout are applied before the
            // rows are read.
            AppDriver.idle(16);
            return AppDriver.texts(list).contains(text);
        });
        return AppDriver.texts(list);
    }

    /** Drags a finger over the view from one height to another, lets go and lets the list come to rest. */
    static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 30; i++) {
            // The finger stays at x = 100 and moves in 30 even steps 16 ms apart. With fromY 990
            // and toY 10, step 15 is at 990 + (−980 × 15 / 30) = 500.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 31 * 16, MotionEvent.ACTION_UP, 100, toY, 0));
        // The release comes one frame after the last move. Three seconds of idle time let any
        // fling, load or refresh it starts settle.
        AppDriver.idle(3000);
    }

    /** Scrolls the list up to its end, as a finger does. */
    static void scrollToEnd(ListView list) {
        // The drag goes to the list's parent, from 10 px above the list's bottom to 10 px from its
        // top, which moves the content up.
        drag((View) list.getParent(), list.getHeight() - 10, 10);
    }

    /** The demo logged in, with eight charges of 100 to 800 more in its account log (11 in all). */
    static void demoWithEightCharges() throws Exception {
        // login returns the stub server, and its pay confirms each recharge order so the charge
        // shows in the log.
        StubServer server = OldSession.login();
        for (int i = 1; i <= 8; i++) {
            // Amounts run 100, 200 … 800. Each recharge uses the stored session id and must be
            // paid before the next one is made.
            OkHttpRequest.postForm(server.baseUrl() + "/tfApi/toRecharge.html",
                    Map.of("amount", String.valueOf(i * 100), "jsessionid", OldSession.store().get("jSessionId")));
            assertTrue(server.pay(server.lastOrderId()));
        }
    }

    /**
     * The h1000dp qualifier gives a tall screen, so more rows are laid out at once and can be read
     * without scrolling.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void investmentRecordsSwitchTabsByRecordType() throws Exception {
        OldSession.login();
        SelfInvestRecordActivity records = open(SelfInvestRecordActivity.class, new Intent());
        ListView list = list(records, R.id.record_list);
        // The first tab shows settled records only. A loan still being repaid must be absent, and
        // the money column gets its first-tab heading.
        List<String> settled = shows(list, "Spring Plan 90");
        assertTrue(settled.containsAll(List.of("Autumn Plan 360", "41.92", "27.12", "90天", "8.5%")));
        assertFalse(settled.contains("Steady Growth 30"));
        assertEquals("收益(元)", AppDriver.texts(records.findViewById(R.id.self_invest_record_moneytype)).get(0));

        // The second button switches to records still being repaid. The list reloads in place, so
        // the settled loan is gone and the heading changes.
        records.findViewById(R.id.self_invest_button2).performClick();
        List<String> repaying = shows(list, "Steady Growth 30");
        assertTrue(repaying.containsAll(List.of("Summer Plan 180", "5000", "3000")));
        assertFalse(repaying.contains("Spring Plan 90"));
        assertEquals("投资金额(元)", AppDriver.texts(records.findViewById(R.id.self_invest_record_moneytype)).get(0));

        // The other record list: simble "1" lists the holdings being repaid with the principal still due.
        MyShouZhiDetailActivity detail = open(MyShouZhiDetailActivity.class, new Intent().putExtra("simble", "1"));
        // Here the rows sit in the list with id listView, and the type-zero section stays hidden
        // for simble 1.
        assertTrue(shows(list(detail, R.id.listView), "Summer Plan 180").containsAll(List.of("Steady Growth 30", "5000")));
        assertEquals(View.GONE, detail.findViewById(R.id.activity_my_shouzhi_type_zero).getVisibility());
        // The title's left button closes the screen.
        detail.findViewById(R.id.title_left_button).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void accountLogPagesOnScrollAndRefreshesFromPageOne() throws Exception {
        // Eight charges plus the three existing entries give 11 rows, one more than the 10 on a
        // page.
        demoWithEightCharges();
        TotalAssetDetailActivity detail = open(TotalAssetDetailActivity.class, new Intent());
        ListView list = list(detail, R.id.view_asset_detail_list);
        // The newest rows show first. Each balance differs from the next by its charge: 23600 −
        // 800 = 22800.
        assertTrue(shows(list, "+800").containsAll(List.of("充值", "23600", "+700", "22800")));
        assertEquals(10, TotalAssetDetailActivity.getAssetList(detail).size());
        // The first scroll to the end loads page 2, which brings the list to 11. The second scroll
        // brings the oldest rows into view so their texts can be read.
        scrollToEnd(list);
        AppDriver.waitFor(() -> TotalAssetDetailActivity.getAssetList(detail).size() == 11);
        scrollToEnd(list);
        assertTrue(shows(list, "+25000").containsAll(List.of("投资", "-5000", "回款", "+2041.92")));

        // InvestListActivity shows the same log, and its paging is driven the same way.
        InvestListActivity log = open(InvestListActivity.class, new Intent());
        ListView logList = list(log, R.id.invest_list);
        shows(logList, "+800");
        scrollToEnd(logList);
        AppDriver.waitFor(() -> InvestListActivity.getInvestInfos(log).size() == 11);
        // Back at the top, a pull loads page 1 again in place of the rows.
        drag(InvestListActivity.getRefreshList(log), 10, logList.getHeight() - 10);
        // The first drag scrolls back to the top. Only the second one, starting at the top, is a
        // pull that refreshes.
        drag(InvestListActivity.getRefreshList(log), 10, logList.getHeight() - 10);
        // A refresh replaces the rows with page 1, so the count falls from 11 back to 10.
        AppDriver.waitFor(() -> InvestListActivity.getInvestInfos(log).size() == 10);
        assertTrue(shows(logList, "+800").contains("23600"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void redPacketsShowByStatusTab() throws Exception {
        OldSession.login();
        SelfHongBaoActivity screen = open(SelfHongBaoActivity.class, new Intent());
        ListView list = list(screen, R.id.record_list);
        // The default tab lists unused packets only, so the used one is absent.
        List<String> unused = shows(list, "Welcome bonus");
        assertTrue(unused.containsAll(List.of("Invite reward", "20", "2024-03-01 ~ 2099-12-31")));
        assertFalse(unused.contains("Used bonus"));

        // Button 2 switches to used packets.
        screen.findViewById(R.id.self_reward_button2).performClick();
        assertTrue(shows(list, "Used bonus").containsAll(List.of("5", "2023-12-01 ~ 2099-12-31")));
        screen.findViewById(R.id.self_reward_button3).performClick();
        // Button 3's status has no packets and so no row to wait for. The end of loading is read
        // from isFirstLoad turning false, and then the list must be empty.
        AppDriver.waitFor(() -> !SelfHongBaoActivity.isFirstLoad(screen));
        assertTrue(SelfHongBaoActivity.getHongBaoList(screen).isEmpty());
        // Button 4 lists packets of every status together.
        screen.findViewById(R.id.self_reward_button4).performClick();
        assertTrue(shows(list, "Used bonus").containsAll(List.of("Welcome bonus", "Invite reward")));
    }

    @Test
    public void listsWithoutALogInShowTheServersMessage() {
        // The stub server runs but nobody logs in. The request is refused with the server's
        // message as a toast, and the list stays empty.
        AppDriver.server();
        TotalAssetDetailActivity detail = open(TotalAssetDetailActivity.class, new Intent());
        AppDriver.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TotalAssetDetailActivity.getAssetList(detail).isEmpty());
    }
}
