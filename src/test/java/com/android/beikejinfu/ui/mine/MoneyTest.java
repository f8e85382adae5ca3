/*
 * Tests the Money screen of a fresh account. Top-up and withdrawal each open a payment page. The
 * test pays the order on the test server, follows the page's success link and hands the page's
 * result back, and the balance on the screen moves to match. Leaving the page unpaid changes
 * nothing on the screen or on the Mine tab. The native top-up and withdraw screens only recolour
 * their button as an amount is entered.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.ContractProtocolActivity;
import com.android.beikejinfu.ui.YiBao;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** The Money screen, from the Mine tab's balance of a new account. */
    private static MoneyActivity openMoney() {
        MineDriver.fresh();
        MainActivity home = MineDriver.mineTab();
        MineDriver.mineView(home, R.id.rl3).performClick();
        MoneyActivity money = (MoneyActivity) AppDriver.follow(home);
        assertEquals("0.00元", money.moneyText.getText().toString());
        return money;
    }

    /** Opens the payment page of the row, pays its order on the server unless money is 0, and comes back. */
    private static void payThrough(MoneyActivity money, int row, double paid) throws InterruptedException {
        StubServer server = AppDriver.server();
        Thread.sleep(600); // the payment page does not open for a second tap within half a second
        money.findViewById(row).performClick();
        // The page opens only after a request, so the intent is awaited with peek, which leaves it
        // queued for the get below.
        AppDriver.waitFor(() -> shadowOf(money).peekNextStartedActivity() != null);
        Intent request = shadowOf(money).getNextStartedActivity();
        YiBao yiBao = (YiBao) AppDriver.start(request);
        WebView page = (WebView) yiBao.findViewById(R.id.webView);
        // The page's HTML reports the order as unpaid when it first loads.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("unpaid"));
        if (paid > 0) {
            assertTrue(server.pay(server.lastOrderId(), paid));
            // Paying on the server comes first; the success link then makes the page finish with
            // its result.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "beike://success");
            assertTrue(yiBao.isFinishing());
        }
        // Passes back the page's result code, which is the unpaid default when the page never
        // finished.
        shadowOf(money).receiveResult(request, shadowOf(yiBao).getResultCode(), null);
    }

    @Test
    public void topUpAndWithdrawGoThroughThePaymentPageAndMoveTheBalance() throws Exception {
        MoneyActivity money = openMoney();
        payThrough(money, R.id.rl4, 500);
        // Starting from 0, the 500 top-up shows 500.00元, and the 200 withdrawal then leaves
        // 300.00元, so rl4 adds and rl5 subtracts.
        AppDriver.waitFor(() -> money.moneyText.getText().toString().equals("500.00元"));
        payThrough(money, R.id.rl5, 200);
        AppDriver.waitFor(() -> money.moneyText.getText().toString().equals("300.00元"));

        money.findViewById(R.id.right_text).performClick();
        // The right_text link opens a page passed in the url extra.
        assertEquals("https://203.0.113.10:8090/mobile/bankQuota.html", shadowOf(money).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void leavingThePaymentPageUnpaidLeavesTheBalance() throws Exception {
        MoneyActivity money = openMoney();
        payThrough(money, R.id.rl4, 0);
        // Half a second gives any refresh time to change the text before checking that it stayed
        // at 0.00元.
        AppDriver.idle(500);
        assertEquals("0.00元", money.moneyText.getText().toString());
        // A new Mine tab is opened so the balance is also checked from freshly loaded account
        // data.
        assertEquals(0, MineDriver.balance(MineDriver.mineTab()), 0.001);
    }

    @Test
    public void nativeTopUpAndWithdrawPagesOnlyRecolourTheirButton() {
        MineDriver.demo();
        MoneyTopUpActivity topUp = AppDriver.start(MoneyTopUpActivity.class, new Intent());
        EditText amount = (EditText) topUp.findViewById(R.id.money);
        amount.setText("100");
        // The button turns red_btn once an amount is typed and gray_btn again when the amount is
        // cleared.
        assertEquals(R.drawable.red_btn, shadowOf(topUp.nextButton.getBackground()).getCreatedFromResId());
        amount.setText("");
        assertEquals(R.drawable.gray_btn, shadowOf(topUp.nextButton.getBackground()).getCreatedFromResId());
        topUp.findViewById(R.id.instruction).performClick();
        assertEquals(ContractProtocolActivity.class.getName(), shadowOf(topUp).getNextStartedActivity().getComponent().getClassName());

        MoneyWithDrawActivity withdraw = AppDriver.start(MoneyWithDrawActivity.class, new Intent());
        ((EditText) withdraw.findViewById(R.id.money)).setText("50");
        // Tapping next here only recolours the button and starts no screen, as the null next
        // intent shows.
        withdraw.nextButton.performClick();
        assertEquals(R.drawable.red_btn, shadowOf(withdraw.nextButton.getBackground()).getCreatedFromResId());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
    }
}
