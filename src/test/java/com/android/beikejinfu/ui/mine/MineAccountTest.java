/*
 * Checks the demo account's details screen: the real-name, bank-card and mail statuses, the screen
 * each row opens, the rl6 toast, and the gesture lock turned on, changed and turned off. The lock
 * test plays both sides of a start-for-result by hand. It starts the recorded intent, draws on the
 * started screen, and passes that screen's result back to the account screen, which then redraws
 * its switch.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.gesture.GestureEditActivity;
import com.android.beikejinfu.ui.gesture.GestureVerifyActivity;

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
        // The card number is shown with every digit but its first and last five masked.
        assertEquals("6**************34567", text(account, R.id.yhk));
        assertEquals("已绑定", text(account, R.id.rl8_mail));

        // rows and screens are parallel arrays: index i pairs a row with the screen it must open,
        // so the two have to change together.
        int[] rows = {R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl8, R.id.rl11, R.id.rl12};
        Class<?>[] screens = {MineAccountRl3PersonalDataActivity.class, MineAccountRl4SecurityActivity.class,
                MineAccountRl5RealNameActivity.class, MineAccountRl8MailActivity.class,
                MineAccountRl11InviteFriendsActivity.class, MineAccountRl12FeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            account.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        }
        // rl6 opens no screen and only toasts its status.
        account.findViewById(R.id.rl6).performClick();
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gestureLockTurnsOnChangesAndTurnsOff() {
        MineAccountActivity account = MineDriver.account(MineDriver.DEMO, "demo1234");
        View gestureSwitch = account.findViewById(R.id.rl9_iv);
        // Before any gesture is set, the change row only toasts.
        account.findViewById(R.id.rl10).performClick();
        assertEquals("还未有手势密码", ShadowToast.getTextOfLatestToast());

        gestureSwitch.performClick();
        Intent editIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        GestureEditActivity edit = (GestureEditActivity) AppDriver.start(editIntent);
        // The same pattern is drawn twice, once to enter it and once to confirm it, before the
        // edit screen sets its result.
        AppDriver.draw(edit, R.id.gesture_container, "1236");
        AppDriver.draw(edit, R.id.gesture_container, "1236");
        // The result is handed back explicitly; the switch turns to check_open only once the
        // account screen receives it.
        shadowOf(account).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(R.drawable.check_open, shadowOf(gestureSwitch.getBackground()).getCreatedFromResId());

        account.findViewById(R.id.rl10).performClick();
        // Once a gesture exists, the change row first asks for the current one, and a correct draw
        // then opens the edit screen.
        GestureVerifyActivity change = (GestureVerifyActivity) AppDriver.follow(account);
        AppDriver.draw(change, R.id.gesture_container, "1236");
        assertEquals(GestureEditActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        gestureSwitch.performClick();
        Intent verifyIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        // Turning the lock off also asks for the current gesture. Only after this result do the
        // switch show check_close and the stored flag turn false.
        GestureVerifyActivity verify = (GestureVerifyActivity) AppDriver.start(verifyIntent);
        AppDriver.draw(verify, R.id.gesture_container, "1236");
        shadowOf(account).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals(R.drawable.check_close, shadowOf(gestureSwitch.getBackground()).getCreatedFromResId());
        assertFalse(account.preferences.getIsGesturePassword());
    }

    /**
     * Shared with the other tests in this package through a static import.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
