/*
 * Checks the withdrawal screen's gates and its dialogs. After logging in, amounts pass a local
 * check, then a confirm dialog, then the server's reply, which comes back as a dialog. A valid
 * amount leads to a fee dialog and then the withdrawal page. Without a log-in, the screen sends
 * the user to verify their name before it asks for a bank card.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** The latest dialog's message; its button is pressed. */
    private static String confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(10);
        return message;
    }

    @Test
    public void withdrawsAfterTheFeeIsShownOnTheWithdrawPage() throws Exception {
        StubServer server = OldSession.login();
        WithdrawActivity withdraw = AppDriver.start(WithdrawActivity.class, new Intent());
        // The withdrawal checks rely on realStatus and bankcard, which the log-in stores, so both
        // must be in place first.
        AppDriver.waitFor(() -> "1".equals(OldSession.store().get("realStatus")) && !OldSession.store().get("bankcard").isEmpty());
        EditText amount = (EditText) withdraw.findViewById(R.id.amountEditChange);

        amount.setText("0");
        withdraw.findViewById(R.id.withdrawBtn).performClick();
        // Zero is refused on the device and never asked about.
        assertEquals("提现金额有误，请重新输入", confirm());

        amount.setText("100000000");
        withdraw.findViewById(R.id.withdrawBtn).performClick();
        // A very large amount passes the local check and is confirmed. The server then answers
        // that the balance is too low.
        assertTrue(confirm().endsWith("提现金额：100000000"));
        AppDriver.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("可用余额不足"));
        confirm();

        amount.setText("100");
        withdraw.findViewById(R.id.withdrawBtn).performClick();
        confirm();
        // For 100 the first dialog confirms the amount. The server's fee, 2.00, then comes in a
        // second dialog, and confirming that opens the page.
        AppDriver.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("手续费：2.00"));
        confirm();
        Intent page = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the amount and the session id as query values.
        assertTrue(page.getStringExtra("url").startsWith(server.baseUrl() + "/tfApi/toWithdraw.html?appSource=android&amount=100&jsessionid="));
    }

    @Test
    public void anUnverifiedUserOrOneWithoutACardIsSentToSetThemUp() throws Exception {
        // Without a log-in realStatus is unset, so the real-name prompt comes first and opens
        // RealNameActivity.
        OldSession.screen();
        WithdrawActivity withdraw = AppDriver.start(WithdrawActivity.class, new Intent());
        withdraw.findViewById(R.id.withdrawBtn).performClick();
        assertEquals("请先实名认证！", confirm());
        assertEquals(RealNameActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        // Once realStatus is "1", the missing card is the next gate and opens UserAccountActivity.
        OldSession.store().put("realStatus", "1");
        withdraw.findViewById(R.id.withdrawBtn).performClick();
        assertEquals("请先绑定银行卡！", confirm());
        assertEquals(UserAccountActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }
}
