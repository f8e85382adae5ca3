/*
 * Covers setting and using the gesture lock. SetGuestActivity needs two matching drawings before
 * it saves the pattern under "pw" and sets gpw_flag. GuestActivity opens for the saved pattern.
 * Five wrong drawings, or confirming the forgot option, log the user out, clear the pattern and
 * start LoginActivity. When started with flag false, the lock offers a plain cancel instead of a
 * switch-user button.
 */
package com.android.beikejinfu.guestpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.LoginActivity;
import com.android.beikejinfu.OldLoginTest;
import com.android.beikejinfu.R;
import com.android.beikejinfu.SetGuestActivity;
import com.android.beikejinfu.WZDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OldGestureTest {

    /**
     * The pattern lives in the preferences file named by prefs_name, which is a separate file from
     * the perf one that holds gpw_flag in the first test.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppDriver.string(R.string.prefs_name), 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingTheLockNeedsTheSamePatternTwice() {
        SetGuestActivity set = AppDriver.start(SetGuestActivity.class, new Intent());
        AppDriver.draw(set, R.id.frame_layout, "1235");
        // The first drawing only asks for the pattern again.
        assertEquals("请再次绘制手势密码", text(set, R.id.hint_text_view));
        AppDriver.draw(set, R.id.frame_layout, "1478");
        // A second drawing that differs resets the process, so two more matching drawings are
        // needed.
        assertEquals("两次绘制不一致，请重新绘制", text(set, R.id.hint_text_view));
        AppDriver.draw(set, R.id.frame_layout, "1235");
        AppDriver.draw(set, R.id.frame_layout, "1235");
        assertTrue(set.isFinishing());
        assertEquals("1235", prefs().getString("pw", ""));
        // Saving the pattern also sets gpw_flag, which is what makes a later launch show the lock.
        assertTrue(set.getSharedPreferences(set.getString(R.string.perf), 0).getBoolean("gpw_flag", false));
    }

    @Test
    public void theLockOpensForItsPatternAndFiveWrongOnesLogOut() {
        // Logging in first gives the lock's log-out a session to clear.
        OldLoginTest.logIn();
        prefs().edit().putString("pw", "1235").putBoolean("gpw_flag", true).commit();
        GuestActivity lock = AppDriver.start(GuestActivity.class, new Intent());
        assertEquals("切换用户", text(lock, R.id.cancel_button));
        AppDriver.draw(lock, R.id.gesture_container, "1235");
        assertTrue(lock.isFinishing());

        GuestActivity again = AppDriver.start(GuestActivity.class, new Intent());
        // Four wrong drawings only show an error and keep the lock open.
        for (int i = 0; i < 4; i++) {
            AppDriver.draw(again, R.id.gesture_container, "1236");
        }
        assertEquals("密码错误", text(again, R.id.message_text));
        assertFalse(again.isFinishing());
        // The fifth wrong drawing logs out. It sets isLogin to "0", removes the saved pattern and
        // starts LoginActivity.
        AppDriver.draw(again, R.id.gesture_container, "1236");
        AppDriver.waitFor(again::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", ((WZDApplication) RuntimeEnvironment.getApplication()).getConfigStore().get("isLogin"));
        assertFalse(prefs().contains("pw"));
    }

    @Test
    public void forgottenPatternAsksFirstThenLogsOutWhileCancelJustCloses() {
        AppDriver.server();
        GuestActivity lock = AppDriver.start(GuestActivity.class, new Intent());
        lock.findViewById(R.id.forgot_button).performClick();
        // The forgot option asks for confirmation first; only the positive button logs out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(lock::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        // With flag false the button reads as cancel and only closes the lock.
        GuestActivity cancellable = AppDriver.start(GuestActivity.class, new Intent().putExtra("flag", false));
        assertEquals("取消", text(cancellable, R.id.cancel_button));
        cancellable.findViewById(R.id.cancel_button).performClick();
        assertTrue(cancellable.isFinishing());
    }
}
