/*
 * Tests the gesture lock screens. Patterns are given as digit strings naming grid points, drawn by
 * AppDriver.draw, and the prompt in text_tip shows each outcome. The edit screen needs at least
 * four points and two matching draws before it stores a pattern. The verify screen is set up by
 * verify(type), which stores an account, its password and the pattern "1235" before starting the
 * screen. The type extra then decides where a correct pattern leads. Verify also counts misses,
 * locks after five, and needs two back presses to leave.
 */
package com.android.beikejinfu.ui.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.AccountLoginActivity;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /**
     * Reads the prompt the gesture screens show above the grid, which changes after every draw.
     */
    static String tip(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_tip)).getText().toString();
    }

    /**
     * The preferences are written before the activity starts so it finds the saved account and
     * pattern when created; the type extra chooses what a correct draw does.
     */
    private static GestureVerifyActivity verify(int type) {
        AppDriver.server();
        SharedPerferenceUtils prefs = new SharedPerferenceUtils(RuntimeEnvironment.getApplication());
        prefs.setZuesU("13800138000");
        prefs.setZuesP("demo1234");
        prefs.setGesturePassword("1235");
        return AppDriver.start(GestureVerifyActivity.class, new Intent().putExtra("type", type));
    }

    @Test
    public void aPatternDrawnTwiceAlikeIsStored() {
        GestureEditActivity edit = AppDriver.start(GestureEditActivity.class, new Intent().putExtra("type", 65683));
        AppDriver.draw(edit, R.id.gesture_container, "123");
        // Three points are rejected before anything is remembered, so the next draw is treated as
        // the first.
        assertEquals("最少连接4个点，请重新绘制", tip(edit));
        AppDriver.draw(edit, R.id.gesture_container, "1478");
        assertEquals("请再次绘制手势密码", tip(edit));
        AppDriver.draw(edit, R.id.gesture_container, "1235");
        // A second draw that differs from the first is refused, and the prompt asks to draw again.
        assertEquals("与上一次绘制不一致，请重新绘制", tip(edit));
        // Reset drops the remembered first draw and restores the starting prompt.
        edit.findViewById(R.id.text_reset).performClick();
        assertEquals(AppDriver.string(R.string.set_gesture_pattern), tip(edit));
        // Two equal draws store the pattern, set the gesture flag, and finish with result code 98
        // and "success".
        AppDriver.draw(edit, R.id.gesture_container, "1235");
        AppDriver.draw(edit, R.id.gesture_container, "1235");
        SharedPerferenceUtils prefs = new SharedPerferenceUtils(edit);
        assertTrue(prefs.getIsGesturePassword());
        assertEquals("1235", prefs.getGesturePassword());
        assertEquals(98, shadowOf(edit).getResultCode());
        assertEquals("success", shadowOf(edit).getResultIntent().getStringExtra("result"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void verifyLogsInAgainLocksAfterFiveMissesAndThenGoesHome() {
        // With type -101 the screen logs in with the saved account first, so the test waits for
        // AppContext to report a login before drawing.
        GestureVerifyActivity verify = verify(-101);
        AppDriver.waitFor(((AppContext) verify.getApplication())::isLoggedIn);
        AppDriver.draw(verify, R.id.gesture_container, "1236");
        // The first miss leaves 4, so five misses in all bring the count to 0.
        assertEquals("密码错误，还可以再输入4次", tip(verify));
        for (int k = 0; k < 4; k++) {
            AppDriver.draw(verify, R.id.gesture_container, "1236");
        }
        assertEquals("密码错误，还可以再输入0次", tip(verify));
        // Once locked, even the right pattern starts nothing and only shows how many seconds
        // remain.
        AppDriver.draw(verify, R.id.gesture_container, "1235");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("秒以后再次尝试"));
        assertNull(shadowOf(verify).getNextStartedActivity());
        // Moving lockTime back makes the lock look expired without waiting, so the next right draw
        // goes to the home screen.
        verify.lockTime -= 300; // five minutes on
        AppDriver.draw(verify, R.id.gesture_container, "1235");
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheLockWarnsFirstAndAnIndicatorMadeInCodeMeasures() {
        GestureVerifyActivity lock = verify(222);
        // Each pass checks the screen is still open, then presses back: the first press only
        // warns, and the second finishes the screen.
        for (int press = 0; press < 2; press++) {
            assertFalse(lock.isFinishing());
            lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(lock.isFinishing());
        // A LockIndicator built in code, not from layout, is measured with zero specs to show
        // measuring works without inflated attributes.
        new LockIndicator(lock).measure(0, 0);
    }

    @Test
    public void eachTypeAndLinkGoesOnAsTheCodeSays() {
        GestureVerifyActivity fromAccount = verify(1);
        AppDriver.draw(fromAccount, R.id.gesture_container, "1235");
        // Type 1 returns result 99 and closes the screen.
        assertEquals(99, shadowOf(fromAccount).getResultCode());
        assertTrue(fromAccount.isFinishing());
        GestureVerifyActivity change = verify(65683);
        AppDriver.draw(change, R.id.gesture_container, "1235");
        // Type 65683 goes on to the edit screen to draw a new pattern.
        assertEquals(GestureEditActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        GestureVerifyActivity relocked = verify(222);
        AppDriver.draw(relocked, R.id.gesture_container, "1235");
        // Type 222 only closes the lock and starts nothing.
        assertTrue(relocked.isFinishing());
        assertNull(shadowOf(relocked).getNextStartedActivity());

        GestureVerifyActivity other = verify(222);
        other.findViewById(R.id.text_other_account).performClick();
        Intent login = shadowOf(other).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), login.getComponent().getClassName());
        // Switching account opens login with params 55 and closes the lock.
        assertEquals(55, login.getIntExtra("params", 0));
        assertTrue(other.isFinishing());
        GestureVerifyActivity forgot = verify(222);
        forgot.findViewById(R.id.text_forget_gesture).performClick();
        // Forgetting the gesture opens a screen with params 65683 but leaves the lock open behind
        // it.
        assertEquals(65683, shadowOf(forgot).getNextStartedActivity().getIntExtra("params", 0));
        assertFalse(forgot.isFinishing());
    }
}
