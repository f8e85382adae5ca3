/*
 * Tests registration end to end. The path runs from the home screen's Mine tab to the login page
 * and on to the register page, through the SMS code and back to login, which then asks for a
 * gesture. fill types a phone, a code, a fixed password and the agreement tick into the same
 * screen each time. The second test covers refusals: an already registered phone, an unticked
 * agreement and a wrong code.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Account;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.ui.homepage.MineFragment;
import com.android.beikejinfu.ui.gesture.GestureEditActivity;
import com.android.beikejinfu.ui.mine.MineWebView;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

    private static void fill(AccountRegisterActivity register, String phone, String code, boolean agree) {
        ((TextView) register.findViewById(R.id.account_zh)).setText(phone);
        ((TextView) register.findViewById(R.id.account_yzm)).setText(code);
        ((TextView) register.findViewById(R.id.account_mm)).setText("pass5678");
        ((CheckBox) register.findViewById(R.id.account_check)).setChecked(agree);
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewUserInAndAsksForAGesture() throws Exception {
        StubServer server = AppDriver.server();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        ((View) home.findViewById(R.id.ll4_tv).getParent()).performClick();
        AppDriver.fragment(home, MineFragment.class).getView().findViewById(R.id.login).performClick();
        AccountLoginActivity login = (AccountLoginActivity) AppDriver.follow(home);
        login.findViewById(R.id.account_zc).performClick();
        // The intent is peeked, not taken, so follow can still start the register page from it.
        // The same intent is handed back later with the result.
        Intent opened = shadowOf(login).peekNextStartedActivity();
        AccountRegisterActivity register = (AccountRegisterActivity) AppDriver.follow(login);

        // The agreement link opens MineWebView.
        register.findViewById(R.id.register_service_agreement).performClick();
        Intent protocol = shadowOf(register).getNextStartedActivity();
        assertEquals(MineWebView.class.getName(), protocol.getComponent().getClassName());

        // The code is left blank for now and the agreement is ticked.
        fill(register, "13900000001", "", true);
        TextView send = (TextView) register.findViewById(R.id.account_sendyzm);
        send.performClick();
        // Sending a code shows the 60 s countdown and makes the button unclickable. The reminder
        // then shows the server's reply.
        assertEquals("重新获取(60S)", send.getText().toString());
        assertFalse(send.isClickable());
        AppDriver.waitFor(() -> register.reminderLayout.getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送，请注意查收", register.reminderTextView.getText().toString());
        // Idling a full 60 s runs the countdown out, which restores the label and makes the button
        // clickable again.
        AppDriver.idle(60000);
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());

        ((TextView) register.findViewById(R.id.account_yzm)).setText(server.lastSmsCode("13900000001"));
        // With the server's code typed in, submitting registers the user and finishes the screen
        // with result code 1001.
        register.findViewById(R.id.account_zc).performClick();
        AppDriver.waitFor(register::isFinishing);
        assertEquals(1001, shadowOf(register).getResultCode());
        // Robolectric does not deliver the result by itself, so it is handed to the login page
        // with the intent that opened the register page. The login page then opens the gesture
        // editor with type 65683 and finishes.
        shadowOf(login).receiveResult(opened, 1001, null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(GestureEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(65683, next.getIntExtra("type", 0));
        assertTrue(login.isFinishing());
        AppContext app = (AppContext) login.getApplication();
        // The login completes asynchronously, so the test waits for the logged-in state before
        // reading the stored phone and token.
        AppDriver.waitFor(app::isLoggedIn);
        SharedPerferenceUtils prefs = new SharedPerferenceUtils(login);
        assertEquals("13900000001", prefs.getZuesU());
        assertEquals(32, prefs.getToken().length());

        // Back on home, the Mine tab shows the new account as after a login.
        ApiResponse account = AppDriver.call(app::requestAccount);
        // The expected text is the usable money of the first account in a fresh account request,
        // formatted by StringUtils.formatMoney with the same prefix the Mine tab uses.
        String balance = "￥ " + StringUtils.formatMoney(Account.parse(account.getList().getJSONObject(0)).getUsableMoney());
        View mine = AppDriver.fragment(home, MineFragment.class).getView();
        TextView shown = (TextView) mine.findViewById(R.id.usable_money);
        // The test polls until the balance view is shown with that text, because the tab fills in
        // after login.
        AppDriver.waitFor(() -> shown.isShown() && balance.equals(shown.getText().toString()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.signedin_yes).getVisibility());
        // The user name hides the middle four digits of the phone: 13900000001 shows as
        // 139****0001.
        assertEquals("139****0001", ((TextView) mine.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void theScreenShowsWhyARegistrationIsRefused() {
        StubServer server = AppDriver.server();
        AccountRegisterActivity register = AppDriver.start(AccountRegisterActivity.class, new Intent());
        fill(register, "13800138000", "", true);
        register.findViewById(R.id.account_sendyzm).performClick();
        AppDriver.waitFor(() -> register.reminderLayout.getVisibility() == View.VISIBLE);
        // A registered phone gets the server's refusal in the reminder, and the send button's
        // label changes without a countdown.
        assertEquals("phone number already registered", register.reminderTextView.getText().toString());
        assertEquals("重新获取", ((TextView) register.findViewById(R.id.account_sendyzm)).getText().toString());

        fill(register, "13900000002", "", true);
        register.findViewById(R.id.account_sendyzm).performClick();
        AppDriver.waitFor(() -> server.lastSmsCode("13900000002") != null);
        String code = server.lastSmsCode("13900000002");
        // An unticked agreement is refused locally, before any request, so the toast is checked at
        // once.
        fill(register, "13900000002", code, false);
        register.findViewById(R.id.account_zc).performClick();
        assertEquals("必须同意该协议!", ShadowToast.getTextOfLatestToast());
        // The code is chosen so it surely differs from the one sent. The server refuses it, and
        // the screen stays open.
        fill(register, "13900000002", code.equals("0000") ? "0001" : "0000", true);
        register.findViewById(R.id.account_zc).performClick();
        AppDriver.waitFor(() -> "wrong or expired SMS code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }
}
