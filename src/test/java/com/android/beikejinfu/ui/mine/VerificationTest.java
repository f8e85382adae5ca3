/*
 * Checks real-name verification, bank card binding and email binding from the account screen. The
 * first two hand off to the payment provider's web screen: paid waits for that screen to start,
 * checks its request, marks the server's latest order paid and feeds the page the success link,
 * which sets the screen's result. Results are delivered back by hand with receiveResult, and each
 * test ends by checking the stored server user.
 */
package com.android.beikejinfu.ui.mine;

import static com.android.beikejinfu.ui.mine.MineAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.YiBao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Test
    public void realNameGoesThroughThePaymentProviderPage() throws Exception {
        MineAccountActivity account = MineDriver.account(MineDriver.newUser(), "pass1234");
        assertEquals("未认证", text(account, R.id.smrz));
        account.findViewById(R.id.rl5).performClick();
        Intent realNameIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        MineAccountRl5RealNameActivity realName = (MineAccountRl5RealNameActivity) AppDriver.start(realNameIntent);
        // Saving checks the name first and then the id number, reporting each empty field by
        // toast.
        realName.findViewById(R.id.save).performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) realName.findViewById(R.id.nameInput)).setText("Test Person");
        realName.findViewById(R.id.save).performClick();
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) realName.findViewById(R.id.idInput)).setText("110101199202023456");
        realName.findViewById(R.id.save).performClick();

        // The save opens the provider screen expecting result code 65673, and the test returns
        // that same code to the real-name screen.
        Intent yiBaoIntent = paid(realName, 65673);
        shadowOf(realName).receiveResult(yiBaoIntent, 65673, null);
        // On that result the screen starts a new copy of itself in its verified state and
        // finishes, and its result code is passed on to the account screen.
        Intent verifiedIntent = shadowOf(realName).getNextStartedActivity();
        assertTrue(realName.isFinishing());
        shadowOf(account).receiveResult(realNameIntent, shadowOf(realName).getResultCode(), null);
        assertEquals("已认证", text(account, R.id.smrz));
        MineAccountRl5RealNameActivity verified = (MineAccountRl5RealNameActivity) AppDriver.start(verifiedIntent);
        assertEquals(View.VISIBLE, verified.findViewById(R.id.rl_ok).getVisibility());
        assertEquals("Test Person", text(verified, R.id.name));
        // The id number is masked except for its first digit and last four: its 18 characters
        // become 1, thirteen stars and 3456.
        assertEquals("1*************3456", text(verified, R.id.idcard));
        assertEquals("1", MineDriver.serverUser().getRealStatus());
    }

    @Test
    public void realNameBeforeTheUserInfoHasLoadedStillReportsSuccess() {
        MineDriver.login(MineDriver.newUser(), MineDriver.PASSWORD);
        // Clearing the cached user info shows that the success path does not need it to have
        // loaded.
        MineDriver.app().setUserInfo(null);
        MineAccountRl5RealNameActivity realName = AppDriver.start(MineAccountRl5RealNameActivity.class, new Intent());
        ((TextView) realName.findViewById(R.id.nameInput)).setText("Test Person");
        ((TextView) realName.findViewById(R.id.idInput)).setText("110101199202023456");
        realName.findViewById(R.id.save).performClick();
        shadowOf(realName).receiveResult(paid(realName, 65673), 65673, null);
        assertTrue(realName.isFinishing());
        assertEquals(65673, shadowOf(realName).getResultCode());
    }

    @Test
    public void bankCardGoesThroughThePaymentProviderPage() throws Exception {
        MineAccountActivity account = MineDriver.account(MineDriver.newUser(), "pass1234");
        assertEquals("未绑定", text(account, R.id.yhk));
        account.findViewById(R.id.rl6).performClick();
        // The bank card row goes straight to the provider screen with no form, expecting 65672.
        Intent yiBaoIntent = paid(account, 65672);
        shadowOf(account).receiveResult(yiBaoIntent, 65672, null);
        assertEquals("已绑定", text(account, R.id.yhk));
        // The label and the stored flag change at once; the masked card number replaces the label
        // later, once account data has loaded again.
        assertTrue(account.preferences.getHasBindYHK());
        AppDriver.waitFor(() -> text(account, R.id.yhk).equals("6************6543"));
        assertEquals("1", MineDriver.serverUser().getBankStatus());
    }

    @Test
    public void emailIsCheckedAndBound() throws Exception {
        MineAccountActivity account = MineDriver.account(MineDriver.newUser(), "pass1234");
        assertEquals("未绑定", text(account, R.id.rl8_mail));
        account.findViewById(R.id.rl8).performClick();
        Intent mailIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        MineAccountRl8MailActivity mail = (MineAccountRl8MailActivity) AppDriver.start(mailIntent);
        TextView input = (TextView) mail.findViewById(R.id.mail);
        input.setText("someone@");
        mail.findViewById(R.id.save).performClick();
        // An address with nothing after the at sign fails the format check before anything is
        // sent.
        assertEquals("邮箱格式不匹配", ShadowToast.getTextOfLatestToast());
        input.setText("someone@example.com");
        mail.findViewById(R.id.save).performClick();
        // A valid address is sent, and the reply dialog says a verification mail went to it.
        AppDriver.waitFor(() -> mail.unbindDialog != null);
        assertEquals("验证邮件邮件发送到该邮箱，请去激活", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString());
        // goBack sets the result that the account screen turns into the bound label.
        mail.goBack(null);
        shadowOf(account).receiveResult(mailIntent, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        assertEquals("已绑定", text(account, R.id.rl8_mail));
        assertEquals("someone@example.com", MineDriver.serverUser().getEmail());
    }

    /** Follows the payment provider's page the screen opened (asking for resultCode), pays its order and takes the success link. */
    private static Intent paid(android.app.Activity from, int resultCode) {
        // The clock is moved on a frame at a time, so that the home screen's pending layout lets the reply through.
        AppDriver.waitFor(() -> {
            AppDriver.idle(16);
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(YiBao.class.getName());
        });
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // The intent carries the expected result code and order data still marked unpaid.
        assertEquals(resultCode, intent.getIntExtra("resultCode", 0));
        assertTrue(intent.getStringExtra("data").contains("unpaid"));
        YiBao yiBao = (YiBao) AppDriver.start(intent);
        // The order is paid on the server before the page reports success, so anything the screen
        // asks for afterwards sees it paid.
        assertTrue(MineDriver.server().pay(MineDriver.server().lastOrderId()));
        WebView page = (WebView) yiBao.findViewById(R.id.webView);
        // Handing the success link to the page's WebViewClient makes the provider screen set the
        // result code it was asked for.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "beike://success");
        assertEquals(resultCode, shadowOf(yiBao).getResultCode());
        return intent;
    }
}
