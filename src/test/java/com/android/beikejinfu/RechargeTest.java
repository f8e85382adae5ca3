/*
 * Checks a recharge from the amount form through to the payment page and back. The test logs in,
 * reads the current balance from the amount field's hint, submits an amount, and sees a page built
 * for an unpaid order. After the test pays that order, resuming the screen must raise the hint's
 * balance by exactly that amount.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Keeps only digits and dots from the hint before parsing; for example "balance: 1,234.50"
     * becomes "1234.50", which parses to 1234.5.
     */
    private static double balance(EditText amount) {
        return Double.parseDouble(amount.getHint().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void rechargesThroughThePaymentPageAndShowsTheNewBalance() throws Exception {
        StubServer server = OldSession.login();
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup();
        RechargeActivity recharge = controller.get();
        EditText amount = (EditText) recharge.findViewById(R.id.recharge_amount);
        // The hint is filled in only after the account reply arrives, so it starts out null.
        AppDriver.waitFor(() -> amount.getHint() != null);
        double before = balance(amount);

        recharge.findViewById(R.id.recharge_submit).performClick();
        // An empty amount is refused on the device with a dialog and no request.
        assertEquals("请输入正确的充值金额", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        amount.setText("500");
        recharge.findViewById(R.id.recharge_submit).performClick();
        AppDriver.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent page = shadowOf(recharge).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("data").contains("charge, 500): unpaid"));
        // The page's return address points at the server's recharge handler.
        assertTrue(page.getStringExtra("rurl").startsWith(server.baseUrl() + "/tfApi/toRecharge.html"));

        assertTrue(server.pay(server.lastOrderId()));
        // The screen reads the balance again on resume. With whole-number amounts such as 500 the
        // exact double comparison holds.
        controller.pause().resume();
        AppDriver.waitFor(() -> balance(amount) == before + 500);
    }
}
