/*
 * Checks the real-name screen against a user who has only just registered. newUser creates that
 * user through the server API and stores its session, so the screen acts for an unverified
 * account. The form is validated on the device first; after the user confirms, the screen opens an
 * HTML page built from the order the server created. Once the test pays that order and the screen
 * resumes, it shows the verified details, locks its fields and stores realStatus.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OldRealNameTest {

    /** Registers a new phone on the server and keeps its session as the logged-in one. */
    private static void newUser(StubServer server, String phone) throws Exception {
        // A verification code is requested first so the server holds one that lastSmsCode can
        // return for the register call.
        OkHttpRequest.postForm(server.baseUrl() + "/api/GetVerificationCode.html", Map.of("phone", phone, "callSource", "1"));
        String reply = OkHttpRequest.postForm(server.baseUrl() + "/api/register.html",
                Map.of("phone", phone, "code", server.lastSmsCode(phone), "password", "secret99", "callSource", "1"));
        // The session from the register reply is stored together with isLogin "1". This logs the
        // new user in without going through the log-in screen.
        OldLoginTest.store().put("jSessionId", new JSONObject(reply).getString("jsessionid"));
        OldLoginTest.store().put("isLogin", "1");
    }

    @Test
    public void realNameChecksTheFormOpensTheEscrowPageAndShowsTheStatusOncePaid() throws Exception {
        StubServer server = AppDriver.server();
        // A fresh number starts unverified, so the form opens editable, as checked further down.
        newUser(server, "13912340083");
        ActivityController<RealNameActivity> controller = Robolectric.buildActivity(RealNameActivity.class).setup();
        RealNameActivity screen = controller.get();
        assertEquals("示例理财客服：", ((TextView) screen.findViewById(R.id.customer_name)).getText().toString());
        EditText name = (EditText) screen.findViewById(R.id.person_name);
        EditText id = (EditText) screen.findViewById(R.id.bank_no);
        // Validation runs in order. An empty name is refused first; then "12345" fails the ID
        // format check, while an 18-character number ending in X passes and brings up a confirm
        // dialog.
        screen.findViewById(R.id.ok).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        id.setText("12345");
        screen.findViewById(R.id.ok).performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        id.setText("11010119900101123X");
        screen.findViewById(R.id.ok).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The escrow request runs asynchronously after the confirm button, so the test waits for
        // any started activity.
        AppDriver.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // The page content comes in the "data" extra and names the server's latest order as
        // unpaid, which ties the page to the order just created.
        assertTrue(page.getStringExtra("data").contains(server.lastOrderId() + "</b> (realNameAuth): unpaid"));
        // The fields stay editable until the server reports the order as paid.
        assertTrue(id.isEnabled());

        assertTrue(server.pay(server.lastOrderId()));
        // Pausing and resuming makes the screen ask the server again. The fields then lock with
        // the verified name and number, and realStatus "1" is stored.
        controller.pause().resume();
        AppDriver.waitFor(() -> !id.isEnabled());
        assertEquals("张三", name.getText().toString());
        assertEquals("11010119900101123X", id.getText().toString());
        assertFalse(screen.findViewById(R.id.ok).isEnabled());
        assertEquals("1", OldLoginTest.store().get("realStatus"));
    }
}
