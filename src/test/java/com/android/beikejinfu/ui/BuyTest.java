/*
 * Exercises the featured product's buy page against the stub server. It covers the amount field
 * and seek bar moving together, the expected earnings, choosing red envelopes, the agreement
 * check, and the payment web page. It also checks what follows once the server marks the order
 * paid. records() reopens the product's investment-record page to count records before and after
 * payment, and tenderPage() clicks buy and returns the HTML written into the YiBao web view. The
 * tests point the app at an unreachable server to force failures, then call AppDriver.server()
 * again before going on.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.ui.mine.MineWebView;
import com.android.beikejinfu.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The product's investment records as its records page shows them. */
    private static InvestRecordActivity records() {
        // Product 1001 is the featured product that ProductPaths.buy() reaches, so these are the
        // records a purchase should add to.
        InvestRecordActivity records = AppDriver.start(InvestRecordActivity.class, new Intent().putExtra("id", "1001"));
        // The adapter is only set once the first page of records has arrived, so its presence
        // marks the load as done.
        AppDriver.waitFor(() -> records.adapter != null);
        return records;
    }

    private static String tenderPage(ProductToBuyActivity buy) {
        buy.findViewById(R.id.product_tobuy).performClick();
        // The buy click starts the payment page only after a server reply, so the test waits for
        // the pending intent before following it.
        AppDriver.waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        YiBao yiBao = (YiBao) AppDriver.follow(buy);
        // The payment page is loaded as data rather than from a URL, so its content is read
        // through the shadow's last loaded data.
        return shadowOf((WebView) yiBao.findViewById(R.id.webView)).getLastLoadData().data;
    }

    @Test
    public void buysWithRedEnvelopesAndReturnsHomeOncePaid() throws Exception {
        StubServer server = AppDriver.server();
        ProductToBuyActivity buy = ProductPaths.buy();
        assertEquals("100", buy.buyMoneyInput.getText().toString());
        // The amount moves in steps of 100 from the minimum of 100, so progress 4 gives 100 + 4 ×
        // 100 = 500.
        buy.seekBar.setProgress(4);
        assertEquals("500", buy.buyMoneyInput.getText().toString());
        // Earnings are rate × amount × term / 365: 0.065 × 500 × 30 / 365 ≈ 2.67, formatted the
        // same way the page formats it.
        assertEquals(StringUtils.formatMoney(6.5 / 100 * 500 * 30 / 365), text(buy, R.id.earnings));

        buy.findViewById(R.id.rl6).performClick();
        RedEnvelopeActivity red = (RedEnvelopeActivity) AppDriver.follow(buy);
        AppDriver.waitFor(() -> red.adapter != null);
        red.findViewById(R.id.sygz).performClick();
        Intent rules = shadowOf(red).getNextStartedActivity();
        assertEquals(MineWebView.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").endsWith("/mobile/redpack.html"));
        // Clicking two rows selects both, and the totals below add their amounts and count them.
        red.adapter.getView(0, null, red.listView).performClick();
        red.adapter.getView(1, null, red.listView).performClick();
        assertEquals("30.00", red.totalMoneyView.getText().toString());
        assertEquals("2", red.totalNumView.getText().toString());
        red.findViewById(R.id.submit).performClick();
        assertTrue(red.isFinishing());
        // Robolectric does not carry a finished activity's result back, so the red envelope page's
        // result is handed to the buy page by hand.
        shadowOf(buy).receiveResult(red.getIntent(), shadowOf(red).getResultCode(), shadowOf(red).getResultIntent());
        assertEquals("30.00", text(buy, R.id.redTotal));

        // Counted before paying, so the later check can show that an unpaid order adds no record.
        int recordsBefore = records().records.size();
        ((android.widget.CheckBox) buy.findViewById(R.id.xieyi_check)).setChecked(true);
        buy.findViewById(R.id.product_tobuy).performClick();
        AppDriver.waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent payment = shadowOf(buy).peekNextStartedActivity();
        YiBao yiBao = (YiBao) AppDriver.follow(buy);
        WebView page = (WebView) yiBao.findViewById(R.id.webView);
        // The payment page reports the 500 order as unpaid, and the record count below stays the
        // same until the stub server pays it.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("500): unpaid"));
        assertEquals(recordsBefore, records().records.size());

        // Marks the order the buy just created as paid on the stub server.
        assertTrue(server.pay(server.lastOrderId()));
        InvestRecordActivity records = records();
        assertEquals(recordsBefore + 1, records.records.size());
        // The newest record comes first, so index 0 is this purchase.
        assertEquals("500", records.records.get(0).getMoney());
        RedEnvelopeActivity used = AppDriver.start(RedEnvelopeActivity.class, new Intent().putExtra("checkIdsHas", ""));
        AppDriver.waitFor(() -> used.adapter != null);
        // After payment the first envelope in the list reports status "1".
        assertEquals("1", used.redEnvelopes.get(0).getStatus());
        System.setProperty("beikejinfu.server", "http://127.0.0.1:1");
        // With the server unreachable, this load-more fails.
        used.loadMore();
        AppDriver.waitFor(() -> !used.isLoading);
        assertEquals(1, used.page); // a failed load-more asks for the same page next time
        // Restores the stub server for the rest of the test.
        AppDriver.server();

        Thread.sleep(600); // the payer takes a moment; a second navigation within 500 ms is dropped (EmailUtils.isFastClick)
        // The web view client catches this success link, which finishes YiBao.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "beike://success");
        assertTrue(yiBao.isFinishing());
        // The original payment intent stands in as the request, matching what the buy page
        // started.
        shadowOf(buy).receiveResult(payment, shadowOf(yiBao).getResultCode(), null);
        Intent home = shadowOf(buy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Returning home asks MainActivity for tab index 3.
        assertEquals(3, home.getIntExtra("index", 0));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void keepsTheAmountInStepsWithinWhatRemainsAndTheServerRefusesMoreThanTheBalance() {
        StubServer server = AppDriver.server();
        ProductToBuyActivity buy = ProductPaths.buy();
        buy.buyMoneyInput.setText("1250");
        // Typed amounts map back onto the steps: 1250 falls to progress 11, which is 100 + 11 ×
        // 100 = 1200, and earnings use 1200.
        assertEquals(11, buy.seekBar.getProgress());
        assertEquals(StringUtils.formatMoney(6.5 / 100 * 1200 * 30 / 365), text(buy, R.id.earnings));
        // Only when the field loses focus is the text itself rewritten to the step amount.
        buy.buyMoneyInput.getOnFocusChangeListener().onFocusChange(buy.buyMoneyInput, false);
        assertEquals("1200", buy.buyMoneyInput.getText().toString());

        buy.findViewById(R.id.product_tobuy).performClick();
        // Without the agreement checked, buying shows a toast instead of starting payment.
        assertEquals("必须同意该协议", ShadowToast.getTextOfLatestToast());

        buy.buyMoneyInput.setText("99999999");
        // An amount beyond what remains is held at the seek bar's maximum.
        assertEquals(buy.seekBar.getMax(), buy.seekBar.getProgress());
        ((android.widget.CheckBox) buy.findViewById(R.id.xieyi_check)).setChecked(true);
        String order = server.lastOrderId();
        String page = tenderPage(buy);
        assertTrue(page, page.contains("Not enough balance"));
        // The order id is unchanged, so the refusal happened before any new order was recorded.
        assertEquals(order, server.lastOrderId());
    }
}
