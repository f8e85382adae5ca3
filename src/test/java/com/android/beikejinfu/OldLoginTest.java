/*
 * Drives the old log-in screen and checks what a log-in leaves behind. submit makes sure the app
 * server is running, opens LoginActivity, fills both fields and clicks the log-in control, then
 * returns at once. logIn waits for the screen to finish, which marks the reply as handled. Results
 * are read from three places: the application's ConfigStore, the latest alert dialog and the
 * intents the screens start. Other test classes reuse store, type and logIn so that a session
 * exists before their own screens open.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {

    /**
     * Every test and screen reads and writes the one ConfigStore held by the application, so
     * values a screen saves can be checked here.
     */
    static ConfigStore store() {
        return OldSession.store();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * AppDriver.server() runs before the screen starts so the log-in request has a server to
     * reach. The activity is returned without waiting, so each caller chooses what to wait on: the
     * screen finishing, or a dialog.
     */
    static LoginActivity submit(String name, String password) {
        AppDriver.server();
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent());
        type(login, R.id.username, name);
        type(login, R.id.password, password);
        login.findViewById(R.id.table_login).performClick();
        return login;
    }

    /** Logs the demo user in through the old log-in screen. */
    public static LoginActivity logIn() {
        LoginActivity login = submit("13800138000", "demo1234");
        // The log-in reply is handled asynchronously, so the screen finishing is the only sign
        // here that the session has been saved.
        AppDriver.waitFor(login::isFinishing);
        return login;
    }

    /**
     * Reads the most recent alert dialog, so it only works after some dialog has been shown.
     */
    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void logInSavesTheUserAndReturnsResultOne() {
        LoginActivity login = logIn();
        // Result code 1 is also the value the startWithLogin test hands back to its host to stand
        // for a successful log-in.
        assertEquals(1, shadowOf(login).getResultCode());
        ConfigStore store = store();
        assertEquals("1", store.get("isLogin"));
        assertEquals("13800138000", store.get("name"));
        assertEquals("1", store.get("userId"));
        assertEquals("1", store.get("realStatus"));
        assertEquals("110101199001011234", store.get("userIdCardNo"));
        assertEquals("6222020200001234567", store.get("bankcard"));
        // Only the length of the session id is fixed, so the test checks that it is 32 characters
        // rather than its value.
        assertEquals(32, store.get("jSessionId").length());
        // This proves only that the stored password is not the typed text, not how it was
        // transformed.
        assertFalse("demo1234".equals(store.get("passWord")));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // The empty name is refused before the password is looked at. Both empty-field prompts
        // appear straight after the click, so they are checked without waiting and never reach the
        // server.
        LoginActivity login = submit("", "x");
        assertEquals("请您输入用户名！", message());
        type(login, R.id.username, "13800138000");
        type(login, R.id.password, "");
        login.findViewById(R.id.table_login).performClick();
        assertEquals("请您输入密码！", message());
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.table_login).performClick();
        // A wrong password does go to the server. Once the loading view is gone the reply has been
        // handled, so the dialog shows the server's error text and the screen stays open.
        AppDriver.waitFor(() -> login.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("wrong phone number or password", message());
        assertFalse(login.isFinishing());
    }

    @Test
    public void startWithLoginSendsALoggedOutUserToLogInFirst() {
        AppDriver.server();
        // With isLogin "0", startWithLogin must start LoginActivity for a result instead of the
        // target.
        store().put("isLogin", "0");
        SetGuestActivity host = AppDriver.start(SetGuestActivity.class, new Intent());
        Intent target = new Intent(host, FeedBackActivity.class);
        host.startWithLogin(target);
        Intent login = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Robolectric records a start-for-result in the plain started-activity queue as well.
        // Draining it here means the next read returns whatever the host starts after the result.
        shadowOf(host).getNextStartedActivity();
        // Feeding back result 1 makes the host go on to the target it was first asked for.
        shadowOf(host).receiveResult(login, 1, null);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        store().put("isLogin", "1");
        // Once isLogin is "1", the target starts directly with no log-in step.
        host.startWithLogin(target);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
