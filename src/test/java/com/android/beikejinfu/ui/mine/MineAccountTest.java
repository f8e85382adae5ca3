package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.gesture.GestureEditActivity;
import com.android.beikejinfu.ui.gesture.GesturePathView;
import com.android.beikejinfu.ui.gesture.GestureVerifyActivity;
import com.android.beikejinfu.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @Test
    public void showsTheStatusesAndEachRowOpensItsScreen() {
        MineAccountActivity account = MineDriver.account(MineDriver.DEMO, "demo1234");
        assertEquals("已认证", text(account, R.id.smrz));
        assertEquals("6**************34567", text(account, R.id.yhk));
        assertEquals("已绑定", text(account, R.id.rl8_mail));

        int[] rows = {R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl8, R.id.rl11, R.id.rl12};
        Class<?>[] screens = {MineAccountRl3PersonalDataActivity.class, MineAccountRl4SecurityActivity.class,
                MineAccountRl5RealNameActivity.class, MineAccountRl8MailActivity.class,
                MineAccountRl11InviteFriendsActivity.class, MineAccountRl12FeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            account.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        }
        account.findViewById(R.id.rl6).performClick();
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gestureLockTurnsOnChangesAndTurnsOff() {
        MineAccountActivity account = MineDriver.account(MineDriver.DEMO, "demo1234");
        View gestureSwitch = account.findViewById(R.id.rl9_iv);
        account.findViewById(R.id.rl10).performClick();
        assertEquals("还未有手势密码", ShadowToast.getTextOfLatestToast());

        gestureSwitch.performClick();
        Intent editIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        GestureEditActivity edit = (GestureEditActivity) AppDriver.start(editIntent);
        draw(edit, 1, 2, 3, 6);
        draw(edit, 1, 2, 3, 6);
        shadowOf(account).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(R.drawable.check_open, shadowOf(gestureSwitch.getBackground()).getCreatedFromResId());

        account.findViewById(R.id.rl10).performClick();
        GestureVerifyActivity change = (GestureVerifyActivity) AppDriver.follow(account);
        draw(change, 1, 2, 3, 6);
        assertEquals(GestureEditActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        gestureSwitch.performClick();
        Intent verifyIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        GestureVerifyActivity verify = (GestureVerifyActivity) AppDriver.start(verifyIntent);
        draw(verify, 1, 2, 3, 6);
        shadowOf(account).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals(R.drawable.check_close, shadowOf(gestureSwitch.getBackground()).getCreatedFromResId());
        assertFalse(account.preferences.getIsGesturePassword());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Draws a pattern through the 3x3 grid's nodes (1-9), as a finger does. */
    private static void draw(Activity gesture, int... nodes) {
        ViewGroup container = (ViewGroup) gesture.findViewById(R.id.gesture_container);
        GesturePathView path = (GesturePathView) container.getChildAt(0);
        int cell = ScreenUtils.getScreenSize(gesture)[0] / 3;
        for (int i = 0; i < nodes.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (nodes[i] - 1) % 3 * cell + cell / 2f;
            float y = (nodes[i] - 1) / 3 * cell + cell / 2f;
            path.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            if (i == nodes.length - 1) {
                path.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        AppDriver.idle(1500);
    }
}
