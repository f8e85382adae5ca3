/*
 * Tests leaving by back press. Home and the login opened with params 44 need two presses within
 * three seconds: the first only shows the exit warning. A login opened with params 65683 closes on
 * one press.
 */
package com.android.beikejinfu.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.AccountLoginActivity;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoubleBackExitTest {

    /**
     * Only the down event is sent, since that is enough for these screens to act.
     */
    private static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The first back press only warns; a second one within 3 s leaves the app. */
    private static void leaveWithTwoPresses(Activity screen) {
        back(screen);
        assertEquals(AppDriver.string(R.string.appexit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        back(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeAndTheReLockLoginNeedTwoBackPressesToExit() throws InterruptedException {
        AppDriver.server();
        leaveWithTwoPresses(AppDriver.start(MainActivity.class, new Intent()));
        // Login with params 44 needs the same two presses as home.
        leaveWithTwoPresses(AppDriver.start(AccountLoginActivity.class, new Intent().putExtra("params", 44)));
        AccountLoginActivity login = AppDriver.start(AccountLoginActivity.class, new Intent().putExtra("params", 65683));
        back(login);
        // Login with params 65683 closes on the first press, with no warning.
        assertTrue(login.isFinishing());
        Thread.sleep(3100); // the armed exits run out before other tests press back
    }
}
