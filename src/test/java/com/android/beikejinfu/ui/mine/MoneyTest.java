package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.ContractProtocolActivity;
import com.android.beikejinfu.ui.YiBao;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** Signs the demo account in the way the app does with the phone and password it stored. */
    static AppContext login() {
        AppDriver.server();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.getPrefs().setZuesU("13800138000");
        app.getPrefs().setZuesP("demo1234");
        app.loginWithStoredCredentials();
        AppDriver.waitFor(app::isLoggedIn);
        return app;
    }

    /** The home screen at the Mine tab, once the tab shows the account's balance. */
    static MainActivity mineTab() {
        login();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        home.findViewById(R.id.ll4).performClick();
        TextView balance = (TextView) home.findViewById(R.id.usable_money);
        AppDriver.waitFor(() -> balance.getText().toString().startsWith("￥"));
        return home;
    }

    /** The Mine tab's balance as a number. */
    static double balance(MainActivity home) {
        return Double.parseDouble(((TextView) home.findViewById(R.id.usable_money)).getText().toString().substring(2).replace(",", ""));
    }

    /** Opens the payment page that the row starts, pays it on the server if money > 0 and comes back. */
    private static void payThrough(MoneyActivity money, int row, double paid) {
        StubServer server = AppDriver.server();
        money.findViewById(row).performClick();
        AppDriver.waitFor(() -> shadowOf(money).peekNextStartedActivity() != null);
        Intent request = shadowOf(money).getNextStartedActivity();
        YiBao yiBao = (YiBao) AppDriver.start(request);
        WebView page = (WebView) yiBao.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("unpaid"));
        if (paid > 0) {
            assertTrue(server.pay(server.lastOrderId(), paid));
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "beike://success");
            assertTrue(yiBao.isFinishing());
        }
        shadowOf(money).receiveResult(request, shadowOf(yiBao).getResultCode(), null);
    }

    @Test
    public void topUpAndWithdrawGoThroughThePaymentPageAndMoveTheBalance() {
        MainActivity home = mineTab();
        double before = balance(home);
        home.findViewById(R.id.rl3).performClick();
        MoneyActivity money = (MoneyActivity) AppDriver.follow(home);
        assertEquals(StringUtils.formatMoney(before) + "元", money.moneyText.getText().toString());

        payThrough(money, R.id.rl4, 500);
        AppDriver.waitFor(() -> money.moneyText.getText().toString().equals(StringUtils.formatMoney(before + 500) + "元"));
        payThrough(money, R.id.rl5, 200);
        AppDriver.waitFor(() -> money.moneyText.getText().toString().equals(StringUtils.formatMoney(before + 300) + "元"));

        money.findViewById(R.id.right_text).performClick();
        Intent limits = shadowOf(money).getNextStartedActivity();
        assertEquals("http://203.0.113.10:8090/mobile/bankQuota.html", limits.getStringExtra("url"));
    }

    @Test
    public void leavingThePaymentPageUnpaidLeavesTheBalance() {
        MainActivity home = mineTab();
        double before = balance(home);
        home.findViewById(R.id.rl3).performClick();
        MoneyActivity money = (MoneyActivity) AppDriver.follow(home);
        payThrough(money, R.id.rl4, 0);
        AppDriver.idle(500);
        assertNull(shadowOf(money).getNextStartedActivity());
        assertEquals(StringUtils.formatMoney(before) + "元", money.moneyText.getText().toString());
        MainActivity again = mineTab();
        assertEquals(before, balance(again), 0.001);
    }

    @Test
    public void nativeTopUpAndWithdrawPagesOnlyRecolourTheirButton() {
        login();
        MoneyTopUpActivity topUp = AppDriver.start(MoneyTopUpActivity.class, new Intent());
        EditText amount = (EditText) topUp.findViewById(R.id.money);
        amount.setText("100");
        assertEquals(R.drawable.red_btn, shadowOf(topUp.nextButton.getBackground()).getCreatedFromResId());
        amount.setText("");
        assertEquals(R.drawable.gray_btn, shadowOf(topUp.nextButton.getBackground()).getCreatedFromResId());
        topUp.findViewById(R.id.instruction).performClick();
        assertEquals(ContractProtocolActivity.class.getName(), shadowOf(topUp).getNextStartedActivity().getComponent().getClassName());

        MoneyWithDrawActivity withdraw = AppDriver.start(MoneyWithDrawActivity.class, new Intent());
        ((EditText) withdraw.findViewById(R.id.money)).setText("50");
        withdraw.nextButton.performClick();
        assertEquals(R.drawable.red_btn, shadowOf(withdraw.nextButton.getBackground()).getCreatedFromResId());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        assertFalse(withdraw.isFinishing());
    }
}
