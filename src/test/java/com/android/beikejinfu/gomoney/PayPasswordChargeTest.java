/*
 * Sets a payment password and then spends with it. SetPassWord compares the two entries on the
 * device and finishes once the server accepts the password. PaymentData sends the amount and
 * password to the server: a wrong password comes back as a dialog, and a right one creates an
 * order. The screen then moves to GoMoney, whose web view loads the payment gateway address for
 * that order.
 */
package com.android.beikejinfu.gomoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.OldSession;
import com.android.beikejinfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordChargeTest {

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void setsThePayPasswordThenChargesOnTheGatewaysPage() throws Exception {
        StubServer server = OldSession.login();
        SetPassWord set = AppDriver.start(SetPassWord.class, new Intent());
        ((EditText) set.findViewById(R.id.new_password_edit)).setText("246810");
        ((EditText) set.findViewById(R.id.confirm_password_edit)).setText("246811");
        set.findViewById(R.id.button_confirm).performClick();
        // Entries that differ are refused on the device before any request.
        assertEquals("两次输入的密码不一致", dialogMessage());
        ((EditText) set.findViewById(R.id.confirm_password_edit)).setText("246810");
        set.findViewById(R.id.button_confirm).performClick();
        AppDriver.waitFor(set::isFinishing);

        PaymentData charge = AppDriver.start(PaymentData.class, new Intent());
        ((EditText) charge.findViewById(R.id.amount_edit)).setText("300");
        ((EditText) charge.findViewById(R.id.password_edit)).setText("135790");
        charge.findViewById(R.id.button_b).performClick();
        // The wrong password is judged by the server, so its dialog appears only after the reply.
        AppDriver.waitFor(() -> dialogMessage().equals("交易密码错误"));

        ((EditText) charge.findViewById(R.id.password_edit)).setText("246810");
        charge.findViewById(R.id.button_b).performClick();
        AppDriver.waitFor(() -> shadowOf(charge).peekNextStartedActivity() != null);
        // The screen keeps the id of the order the server just created in its orderId field.
        assertEquals(server.lastOrderId(), charge.orderId);
        GoMoney gateway = (GoMoney) AppDriver.follow(charge);
        String url = shadowOf((WebView) gateway.findViewById(R.id.yibao_webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/paymobile/api/pay/request?merchantaccount="));
        // The gateway address carries the order id as its data value.
        assertTrue(url.contains("&data=" + charge.orderId));
    }
}
