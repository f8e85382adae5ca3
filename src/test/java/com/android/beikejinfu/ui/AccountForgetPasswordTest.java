/*
 * Tests the reset-password screen against the stub server's SMS codes. fill opens a fresh screen
 * and types a fixed phone plus the given code and passwords, for the refusal cases. The main test
 * registers an account, reaches the reset screen through the login page's link, requests a code,
 * reads it back from the server and resets. It then logs in to prove that the old password fails
 * and the new one works.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountForgetPasswordTest {
    private static AccountForgetPasswordActivity fill(String code, String password, String again) {
        AccountForgetPasswordActivity forget = AppDriver.start(AccountForgetPasswordActivity.class, new Intent());
        ((TextView) forget.findViewById(R.id.phone)).setText("13900000004");
        ((TextView) forget.findViewById(R.id.sms)).setText(code);
        ((TextView) forget.findViewById(R.id.password1)).setText(password);
        ((TextView) forget.findViewById(R.id.password2)).setText(again);
        return forget;
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        String phone = "13900000003";
        AppDriver.register(phone, "oldpass1");
        StubServer server = AppDriver.server();
        AccountLoginActivity login = AppDriver.start(AccountLoginActivity.class, new Intent());
        login.findViewById(R.id.forget_pwd).performClick();
        // follow returns the activity the login page started, so this is the reset screen reached
        // through the link.
        AccountForgetPasswordActivity forget = (AccountForgetPasswordActivity) AppDriver.follow(login);
        ((TextView) forget.findViewById(R.id.phone)).setText(phone);
        TextView send = (TextView) forget.findViewById(R.id.account_sendyzm);
        send.performClick();
        // The 60-second countdown label appears right after the click, before the server answers.
        assertEquals("重新获取(60S)", send.getText().toString());
        // The code is read from the stub server once it has recorded one for this phone.
        AppDriver.waitFor(() -> server.lastSmsCode(phone) != null);
        ((TextView) forget.findViewById(R.id.sms)).setText(server.lastSmsCode(phone));
        ((TextView) forget.findViewById(R.id.password1)).setText("newpass2");
        ((TextView) forget.findViewById(R.id.password2)).setText("newpass2");
        forget.findViewById(R.id.account_zc).performClick();
        // On success the screen finishes and shows its success toast.
        AppDriver.waitFor(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The old password must now be refused with the server's message, checked once submitting
        // clears.
        AccountLoginActivity old = AccountLoginTest.submit(new Intent(), phone, "oldpass1");
        AppDriver.waitFor(() -> !old.submitting);
        assertEquals("wrong phone number or password", ShadowToast.getTextOfLatestToast());
        // The new password logs in: the login screen finishes and the app context is logged in.
        AccountLoginActivity now = AccountLoginTest.submit(new Intent(), phone, "newpass2");
        AppDriver.waitFor(now::isFinishing);
        assertTrue(now.appContext.isLoggedIn());
    }

    @Test
    public void unequalPasswordsAndAWrongCodeAreRefused() {
        AppDriver.register("13900000004", "oldpass1");
        StubServer server = AppDriver.server();
        // Unequal passwords are caught before any request, which is why the toast can be checked
        // straight after the click.
        AccountForgetPasswordActivity forget = fill("1234", "newpass2", "newpass3");
        forget.findViewById(R.id.account_zc).performClick();
        assertEquals(AppDriver.string(R.string.account_pwd_2), ShadowToast.getTextOfLatestToast());
        // A two-digit code is also refused locally, with the account_sms message.
        AccountForgetPasswordActivity wrongCode = fill("12", "newpass2", "newpass2");
        wrongCode.findViewById(R.id.account_zc).performClick();
        assertEquals(AppDriver.string(R.string.account_sms), ShadowToast.getTextOfLatestToast());
        wrongCode.findViewById(R.id.account_sendyzm).performClick();
        AppDriver.waitFor(() -> server.lastSmsCode("13900000004") != null);
        // The code is chosen so it surely differs from the one sent: 9998 if the server sent 9999,
        // otherwise 9999.
        AccountForgetPasswordActivity wrong = fill("9999".equals(server.lastSmsCode("13900000004")) ? "9998" : "9999", "newpass2", "newpass2");
        wrong.findViewById(R.id.account_zc).performClick();
        // The server refuses the code, its message arrives as a toast, and the screen stays open.
        AppDriver.waitFor(() -> "wrong or expired SMS code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
    }
}
