/*
 * Tests the login screen against the stub server. It covers field checks, a wrong password, where
 * the screen goes after login for each params value, and the left-edge swipe that closes it.
 * submit starts the screen with the given intent, types the phone and password and clicks submit.
 * logIn does the same with the demo account and waits for the screen to finish. Stored results are
 * read back through SharedPerferenceUtils, AppPreferences and the AppContext.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.os.Bundle;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.AppPreferences;
import com.android.beikejinfu.R;
import com.android.beikejinfu.interceptor.LoginInvoker;
import com.android.beikejinfu.ui.gesture.GestureEditActivity;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.AesCipher;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /** Opens the login page with the given params, types the phone and password and submits. */
    static AccountLoginActivity submit(Intent intent, String phone, String password) {
        // Called first so the stub server is running before the screen starts.
        AppDriver.server();
        AccountLoginActivity login = AppDriver.start(AccountLoginActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), AccountLoginActivity.class));
        ((TextView) login.findViewById(R.id.account_zh)).setText(phone);
        ((TextView) login.findViewById(R.id.account_mm)).setText(password);
        login.findViewById(R.id.account_submit).performClick();
        return login;
    }

    static AccountLoginActivity logIn(Intent intent) {
        AccountLoginActivity login = submit(intent, "13800138000", "demo1234");
        AppDriver.waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void loginFromTheMineTabStoresTheAccountAndAsksForAGesture() throws Exception {
        // After login with params 65683, the gesture editor must open with the same value as its
        // type.
        AccountLoginActivity login = logIn(new Intent().putExtra("params", 65683));
        AppContext app = (AppContext) login.getApplication();
        SharedPerferenceUtils prefs = new SharedPerferenceUtils(login);
        assertTrue(app.isLoggedIn());
        // The stored token has 32 characters, and the phone and password are stored as typed.
        assertEquals(32, prefs.getToken().length());
        assertEquals("13800138000", prefs.getZuesU());
        assertEquals("demo1234", prefs.getZuesP());
        // No gesture password is set yet.
        assertFalse(prefs.getIsGesturePassword());
        // AppPreferences holds the password under userp in encrypted form. Decrypting it with the
        // test's key must give the typed password back.
        assertEquals("demo1234", AesCipher.decrypt("666999", AppPreferences.getInstance(login).get("userp")));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(GestureEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(65683, next.getIntExtra("type", 0));
        // the stored phone is offered, spaced 3-4-4, the next time the page opens
        AccountLoginActivity again = AppDriver.start(AccountLoginActivity.class, new Intent());
        assertEquals("138 0013 8000", ((TextView) again.findViewById(R.id.account_zh)).getText().toString());
    }

    @Test
    public void eachParamsGoesOnWhereTheCodeSays() {
        // params 55 goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(logIn(new Intent().putExtra("params", 55)))
                .getNextStartedActivity().getComponent().getClassName());
        // params 44 starts nothing after login; the screen only finishes.
        assertNull(shadowOf(logIn(new Intent().putExtra("params", 44))).getNextStartedActivity());
        // For params 1001, the LoginInvoker names the activity to open after login, with an empty
        // bundle. Both isNeedNotify values must lead to it.
        LoginInvoker invoker = new LoginInvoker(RedEnvelopeActivity.class.getName(), new Bundle());
        for (boolean notify : new boolean[] {false, true}) {
            AccountLoginActivity login = logIn(new Intent().putExtra("params", 1001)
                    .putExtra("invoker", invoker).putExtra("isNeedNotify", notify));
            // That start can come after the screen finishes, so the test polls for it before
            // reading it.
            AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(RedEnvelopeActivity.class.getName(),
                    shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
        // The user info the app holds after these logins carries the demo phone.
        assertEquals("13800138000", ((AppContext) RuntimeEnvironment.getApplication()).getUserInfo().getPhone());
    }

    @Test
    public void aDragFromTheLeftEdgeLeavesTheLoginPageButNotTheReLockOne() {
        AppDriver.server();
        // For each params value, a drag runs at mid-height from x = 2 to half the page width. It
        // must close the page for 65683 but not for 44.
        for (int params : new int[] {65683, 44}) {
            AccountLoginActivity login = AppDriver.start(AccountLoginActivity.class, new Intent().putExtra("params", params));
            View page = login.swipeLayout;
            float y = page.getHeight() / 2f;
            for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, page.getWidth() / 4f}, {MotionEvent.ACTION_UP, page.getWidth() / 2f}}) {
                // Every event uses time 0; only the action and the x position change.
                page.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) step[0], step[1], y, 0));
            }
            assertEquals(params != 44, login.isFinishing());
        }
    }

    @Test
    public void badFieldsAndAWrongPasswordShowTheirMessages() {
        // Each bad field is caught before any request, so its toast is checked at once: blank
        // phone, blank password, then a ten-digit number starting with 2 that fails the phone
        // format.
        submit(new Intent(), "", "demo1234");
        assertEquals(AppDriver.string(R.string.account_phone_blank), ShadowToast.getTextOfLatestToast());
        submit(new Intent(), "13800138000", "");
        assertEquals(AppDriver.string(R.string.account_pwd_blank), ShadowToast.getTextOfLatestToast());
        submit(new Intent(), "2380013800", "demo1234");
        assertEquals(AppDriver.string(R.string.account_phoneformat), ShadowToast.getTextOfLatestToast());
        AccountLoginActivity login = submit(new Intent(), "13800138000", "wrong");
        // A wrong password does go to the server. Once submitting clears, the server's message is
        // toasted, and the user stays logged out on an open screen.
        AppDriver.waitFor(() -> !login.submitting);
        assertEquals("wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.appContext.isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
