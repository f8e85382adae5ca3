/*
 * Exercises the transfer screens: a holding is offered through the settings screen, moves from the
 * open tab to the offered tab, and returns once revoked. Paging and scroll position are checked on
 * the offered tab, and the third tab lists finished transfers. Holdings are matched across lists
 * by tender id through rowOf and holds, and server replies are read from the newest dialog's text
 * view through dialogText. Every list is polled with AppDriver.waitFor after a refresh because
 * loading is asynchronous.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTransferTest {

    /** The row of the holding in the records, or -1. */
    private static int rowOf(List<TenderRecord> records, TenderRecord holding) {
        // Compares tender ids rather than object identity, so a record taken from one tab's list
        // can be found in another's; the first match wins.
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getTenderId().equals(holding.getTenderId())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean holds(List<TenderRecord> records, TenderRecord holding) {
        return rowOf(records, holding) >= 0;
    }

    private static String dialogText() {
        // Called inside waitFor, so it is evaluated again on each poll against whichever dialog is
        // newest.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void aHoldingIsOfferedInTransferSettingsThenRevoked() {
        MineDriver.busy();
        MainActivity home = MineDriver.mineTab();
        MineDriver.mineView(home, R.id.rl5).performClick();
        MyTransferViewPagerActivity transfers = (MyTransferViewPagerActivity) AppDriver.follow(home);
        TransferListFragment open = AppDriver.fragment(transfers, TransferListFragment.class);
        TransferFragmentType1 offered = AppDriver.fragment(transfers, TransferFragmentType1.class);
        MineDriver.waitForRows(open.refreshListView, 15);
        // Kept so the same holding can be followed across tabs after its state changes.
        TenderRecord holding = open.records.get(0);
        assertTrue(MineDriver.rows(open.refreshListView).get(0).containsAll(List.of("Steady Growth 30", "6.5", "30", "100.0", "转让")));

        // Builds the first row's view straight from the adapter and clicks its transfer button.
        open.listView.getAdapter().getView(0, null, open.listView).findViewById(R.id.tv5).performClick();
        MyTransferSettingsActivity settings = (MyTransferSettingsActivity) AppDriver.follow(transfers);
        assertEquals("100.0元", ((TextView) settings.findViewById(R.id.money)).getText().toString());
        // 150 exceeds the 100.0 estimated value, so the screen rejects it with a toast and empties
        // the field.
        settings.priceInput.setText("150");
        assertEquals("不能大于预估价值", ShadowToast.getTextOfLatestToast());
        assertEquals("", settings.priceInput.getText().toString());
        settings.findViewById(R.id.save_settings).performClick();
        // An empty price blocks saving, and the error is shown in a dialog rather than a toast.
        assertEquals("转让价格不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv2)).getText().toString());
        settings.priceInput.setText("80");
        // Opens the duration wheel popup; confirming without turning the wheels keeps the first
        // values, which reads 1-1.
        settings.findViewById(R.id.rl5).performClick();
        PopupWindow wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(wheels.isShowing());
        wheels.getContentView().findViewById(R.id.timelimit_ok).performClick();
        assertEquals("1-1", settings.timeLimitText.getText().toString());
        settings.findViewById(R.id.right_text).performClick();
        assertEquals("https://203.0.113.10:8090/mobile/transfer.html", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        settings.findViewById(R.id.save_settings).performClick();
        // Submission is asynchronous; success is seen only once the dialog text changes.
        AppDriver.waitFor(() -> "提交成功".equals(dialogText()));

        // Both tabs are refreshed explicitly and then polled: the holding must show up among the
        // offered records and vanish from the open ones.
        offered.refreshView.setRefreshing();
        AppDriver.waitFor(() -> holds(offered.records, holding));
        open.refreshListView.setRefreshing();
        AppDriver.waitFor(() -> !holds(open.records, holding));

        // The holding's row is found by tender id because its position in the offered list is not
        // fixed; its button asks for confirmation before revoking.
        offered.listView.getAdapter().getView(rowOf(offered.records, holding), null, offered.listView).findViewById(R.id.tv5).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        AppDriver.waitFor(() -> "撤销成功".equals(dialogText()));
        // Revoking removes the holding from the offered records with no manual refresh, while the
        // open tab needs one to show it again.
        assertFalse(holds(offered.records, holding));
        open.refreshListView.setRefreshing();
        AppDriver.waitFor(() -> holds(open.records, holding));
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainAndAPageKeepsTheListWhereItWas() {
        // busy also returns the app, used below to call the transfer API directly.
        AppContext app = MineDriver.busy();
        MyTransferViewPagerActivity transfers = AppDriver.start(MyTransferViewPagerActivity.class, new Intent());
        TransferListFragment open = AppDriver.fragment(transfers, TransferListFragment.class);
        TransferFragmentType1 offered = AppDriver.fragment(transfers, TransferFragmentType1.class);
        MineDriver.waitForRows(open.refreshListView, 15);
        MineDriver.loadMoreAfterFailure(open.refreshListView, 20);
        // Offering the first 16 holdings at a price of 0 fills one offered page of 15 and leaves
        // one for the next page.
        for (TenderRecord r : open.records.subList(0, 16)) {
            AppDriver.call(cb -> app.transfer(app, r.getId(), r.getTenderId(), "0", cb));
        }
        offered.refreshView.setRefreshing();
        MineDriver.waitForRows(offered.refreshView, 15);
        // The list position 5 must survive both a failed next page and its retried load, each
        // checked after letting the clock run 100 ms.
        offered.listView.setSelection(5);
        AppDriver.idle(100);
        assertEquals(5, offered.listView.getFirstVisiblePosition());
        MineDriver.loadMoreAfterFailure(offered.refreshView, 16);
        AppDriver.idle(100);
        assertEquals(5, offered.listView.getFirstVisiblePosition());
    }

    @Test
    public void theThirdTabListsTransferredHoldings() {
        // The demo fixture includes a transferred holding for the third tab.
        MineDriver.demo();
        MyTransferViewPagerActivity transfers = AppDriver.start(MyTransferViewPagerActivity.class, new Intent());
        TransferFragmentType2 done = AppDriver.fragment(transfers, TransferFragmentType2.class);
        // The transferred plan's row must appear before the refresh checks run on the third and
        // second tabs.
        AppDriver.waitFor(() -> MineDriver.hasRow(done.refreshView, "Autumn Plan 360", "1000", "11.0"));
        MineDriver.refreshAfterFailure(done.refreshView);
        MineDriver.refreshAfterFailure(AppDriver.fragment(transfers, TransferFragmentType1.class).refreshView);
        transfers.findViewById(R.id.tv3).performClick();
        // Clicking the third header recolours it with the money colour.
        assertEquals(transfers.getResources().getColor(R.color.money), transfers.tabViews[2].getCurrentTextColor());
    }
}
