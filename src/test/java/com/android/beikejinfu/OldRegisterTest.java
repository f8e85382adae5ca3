/*
 * RegisterActivity is one screen for both registering and resetting a password, chosen by the
 * callSource extra: 1 registers, 0 resets, each with its own button label. The picture code is
 * checked on the device before any text message is requested. The server then checks the texted
 * code and the password when the form is submitted. Success finishes the screen, and a direct call
 * to the log-in API confirms that the server accepted the new password.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OldRegisterTest {

    private static String text(RegisterActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen, types the phone and the picture's code and asks for the texted code. */
    private static RegisterActivity askForCode(int callSource, String phone) {
        AppDriver.server();
        RegisterActivity screen = AppDriver.start(RegisterActivity.class, new Intent().putExtra("callSource", callSource));
        OldLoginTest.type(screen, R.id.register_input_phone, phone);
        OldLoginTest.type(screen, R.id.captcha_input, RegisterActivity.getCaptchaCode(screen));
        screen.findViewById(R.id.register_input_get_code).performClick();
        return screen;
    }

    /**
     * The same text goes into both password fields so the match check passes; only the code
     * differs between calls.
     */
    private static void submit(RegisterActivity screen, String code, String password) {
        OldLoginTest.type(screen, R.id.register_input_code, code);
        OldLoginTest.type(screen, R.id.register_input_password, password);
        OldLoginTest.type(screen, R.id.register_input_confirm_password, password);
        screen.findViewById(R.id.register_submit_bg).performClick();
    }

    @Test
    public void registeringChecksThePictureThenTextsAndVerifiesTheCodeAndLogsTheNewUserIn() throws Exception {
        StubServer server = AppDriver.server();
        String phone = "13912340081";
        RegisterActivity screen = AppDriver.start(RegisterActivity.class, new Intent().putExtra("callSource", 1));
        assertEquals("立即注册", text(screen, R.id.register_submit));
        OldLoginTest.type(screen, R.id.register_input_phone, phone);
        OldLoginTest.type(screen, R.id.captcha_input, "wrong");
        screen.findViewById(R.id.register_input_get_code).performClick();
        // A wrong picture code is refused on the device, so the server never sends a code to this
        // number.
        assertEquals("请输入正确的图片验证码", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode(phone));

        screen = askForCode(1, phone);
        // A lambda needs an effectively final variable, so the reassigned screen is copied first.
        RegisterActivity asked = screen;
        // The countdown label appears only once the server has accepted the request, so it marks
        // the moment the code exists.
        AppDriver.waitFor(() -> text(asked, R.id.register_input_get_code).endsWith("秒后重发"));
        String code = server.lastSmsCode(phone);
        // Adding a digit gives a code that cannot match; for example "123456" becomes "1234561".
        // The server's error text comes back as a toast and the screen stays open for another try.
        submit(screen, code + "1", "secret99");
        AppDriver.waitFor(() -> "wrong SMS code".equals(ShadowToast.getTextOfLatestToast()));
        submit(screen, code, "secret99");
        AppDriver.waitFor(asked::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration also logs the user in, storing isLogin "1" and the phone
        // number as the name.
        assertEquals("1", OldLoginTest.store().get("isLogin"));
        assertEquals(phone, OldLoginTest.store().get("name"));
        Map<String, String> login = Map.of("username", phone, "password", "secret99");
        assertTrue(new JSONObject(OkHttpRequest.postForm(server.baseUrl() + "/api/login.html", login)).getBoolean("success"));
    }

    @Test
    public void resettingThePasswordNeedsARegisteredPhone() throws Exception {
        StubServer server = AppDriver.server();
        // callSource 0 switches to reset mode, which relabels the submit button and hides the
        // invite-code field.
        RegisterActivity screen = askForCode(0, "13912340082");
        assertEquals("重置密码", text(screen, R.id.register_submit));
        assertEquals(View.GONE, screen.findViewById(R.id.register_input_invite_code).getVisibility());
        // The server refuses a number it does not know. The get-code button keeps its first label,
        // showing that no countdown started.
        AppDriver.waitFor(() -> "phone number not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点击获取", text(screen, R.id.register_input_get_code));

        // The demo number is already registered, so a code is sent for it and the reset goes
        // through.
        screen = askForCode(0, "13800138000");
        AppDriver.waitFor(() -> server.lastSmsCode("13800138000") != null);
        submit(screen, server.lastSmsCode("13800138000"), "reset5678");
        RegisterActivity reset = screen;
        AppDriver.waitFor(reset::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        Map<String, String> login = Map.of("username", "13800138000", "password", "reset5678");
        // The new password now logs in through the API, so the reset reached the server.
        assertTrue(new JSONObject(OkHttpRequest.postForm(server.baseUrl() + "/api/login.html", login)).getBoolean("success"));
    }

    @Test
    public void theAgreementOpensItsPageAndTheServiceNumberIsDialled() {
        // With an empty phone number the request is refused on the device before the picture code
        // matters, and the screen stays usable for the links below.
        RegisterActivity screen = askForCode(1, "");
        assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.register_service_agreement).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.examplefin.example/api/protocol.html", page.getStringExtra("url"));
        // The contact control opens the dialler with the number from the contact_phone_number
        // string rather than calling it directly.
        screen.findViewById(R.id.register_contact).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppDriver.string(R.string.contact_phone_number), dial.getDataString());
        assertFalse(screen.isFinishing());
    }
}
