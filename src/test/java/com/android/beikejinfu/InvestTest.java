/*
 * Exercises the invest screen against the server. One test picks a red packet, invests 1000 and
 * pays the order through the server, then checks that the loan's remaining amount and the user's
 * balance fall accordingly. The other checks that amounts breaking the loan's rules only raise a
 * toast and start no payment page.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.domain.HongBao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    private static double yuan(TextView view) {
        // Strips the 元 suffix before parsing, so "1234.50元" gives 1234.5. Any other non-numeric
        // text makes parseDouble throw.
        return Double.parseDouble(view.getText().toString().replace("元", ""));
    }

    @Test
    public void investsWithARedPacketThroughThePaymentPage() throws Exception {
        StubServer server = OldSession.login();
        LoanItemDetailActivity detail = AppDriver.start(LoanItemDetailActivity.class, new Intent().putExtra("item_id", 1017L));
        AppDriver.waitFor(() -> detail.findViewById(R.id.loan_item_detail).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.to_invest).performClick();
        // Built through a controller rather than AppDriver.start, so the test can later pause and
        // resume this same screen.
        ActivityController<InvestActivity> controller = Robolectric.buildActivity(InvestActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        InvestActivity invest = controller.get();
        TextView balance = (TextView) invest.findViewById(R.id.account_balance);
        TextView remain = (TextView) invest.findViewById(R.id.remain_amount);
        ListView packets = (ListView) invest.findViewById(R.id.hongbao_listview);
        // The balance, the remaining amount and the packet list are all filled in asynchronously,
        // so all three are awaited.
        AppDriver.waitFor(() -> balance.length() > 0 && remain.length() > 0 && packets.getAdapter() != null);
        double balanceBefore = yuan(balance);
        double remainBefore = yuan(remain);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < packets.getCount(); i++) {
            titles.add(((HongBao) packets.getItemAtPosition(i)).getHbtitle());
        }
        assertTrue(titles.contains("Invite reward"));

        EditText amount = (EditText) invest.findViewById(R.id.amount_edit);
        amount.setText("1000");
        View first = packets.getAdapter().getView(0, null, packets);
        String packetValue = ((HongBao) packets.getItemAtPosition(0)).getHbnum();
        packets.performItemClick(first, 0, 0);
        // The button shows the amount less the chosen packet's value to two places; a packet worth
        // 50 gives 950.00.
        assertEquals("实付金额：" + String.format("%.2f", 1000 - Double.parseDouble(packetValue)) + "元",
                ((TextView) invest.findViewById(R.id.invest_button)).getText().toString());

        invest.findViewById(R.id.btn_login_submit).performClick();
        AppDriver.waitFor(() -> shadowOf(invest).peekNextStartedActivity() != null);
        Intent page = shadowOf(invest).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // The page arrives as HTML data rather than a URL, and it must mention a tender of 1000
        // that is still unpaid.
        assertTrue(page.getStringExtra("data").contains("tender, 1000): unpaid"));
        // The order is paid on the server directly, as if the payment page had been completed.
        assertTrue(server.pay(server.lastOrderId()));

        // The test relies on resume loading the figures again; the new values arrive
        // asynchronously, hence the waits below.
        controller.pause().resume();
        // The loan's remaining amount falls by the full 1000, while the balance falls only by what
        // was paid. With a packet of 50 the balance drops by 950.
        AppDriver.waitFor(() -> yuan(remain) == remainBefore - 1000);
        AppDriver.waitFor(() -> yuan(balance) == balanceBefore - (1000 - Double.parseDouble(packetValue)));
    }

    @Test
    public void amountsBreakingTheLoansRulesAreNotSent() throws Exception {
        OldSession.login();
        LoanItemDetailActivity detail = AppDriver.start(LoanItemDetailActivity.class, new Intent().putExtra("item_id", 1016L));
        AppDriver.waitFor(() -> detail.findViewById(R.id.loan_item_detail).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.to_invest).performClick();
        InvestActivity invest = (InvestActivity) AppDriver.follow(detail);
        EditText amount = (EditText) invest.findViewById(R.id.amount_edit);
        // Each pair is an input and the toast it must raise. 150 is not a multiple of 100, 0 is
        // below the minimum, and 100000 is above the maximum. 1e3 must be rejected even though
        // Java's number syntax reads it as 1000.
        String[][] cases = {{"150", "投资金额不是100整数倍"}, {"0", "不能低于最小投资金额！"},
                {"100000", "不能超过最大投资金额！"}, {"1e3", "金额输入有误！"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            invest.findViewById(R.id.btn_login_submit).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A short idle lets any posted start of the payment page happen before the test checks
        // that none did.
        AppDriver.idle(100);
        assertEquals(null, shadowOf(invest).getNextStartedActivity());
    }
}
