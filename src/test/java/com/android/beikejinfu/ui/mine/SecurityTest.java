/*
 * Walks the security screen opened from the account screen. The pay-password row only toasts, but
 * the pay-password page still opens through ActivityNavigator, and the login password is changed
 * through the edit screen. save fills the three password fields and clicks save, and login asks
 * the server directly and returns its reply code, which shows that only the new password is
 * accepted.
 */
package com.android.beikejinfu.ui.mine;

import static com.android.beikejinfu.ui.mine.MineAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void changesTheLoginPasswordOnceTheServerAcceptsTheOldOne() {
        String phone = MineDriver.newUser();
        MineAccountActivity account = MineDriver.account(phone, "pass1234");
        account.findViewById(R.id.rl4).performClick();
        MineAccountRl4SecurityActivity security = (MineAccountRl4SecurityActivity) AppDriver.follow(account);
        security.findViewById(R.id.rl3).performClick();
        assertEquals("暂时还未开放，请到易宝官网修改", ShadowToast.getTextOfLatestToast());
        // Opened through the navigator because the row itself only shows a toast.
        ActivityNavigator.openPay(security);
        Activity pay = AppDriver.follow(security);
        assertEquals("修改支付密码", text(pay, R.id.include_title));

        security.findViewById(R.id.rl4).performClick();
        MineAccountRl4SecurityEditAccountPasswordActivity edit = (MineAccountRl4SecurityEditAccountPasswordActivity) AppDriver.follow(security);
        // The local checks run in the order old, new, repeat, so each call leaves exactly one
        // problem to report.
        save(edit, "", "", "");
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        save(edit, "pass1234", "new5678", "");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        save(edit, "pass1234", "new5678", "new5679");
        assertEquals("2次输入的新密码必须一样", ShadowToast.getTextOfLatestToast());
        // A wrong old password passes the local checks and is refused by the server, whose message
        // appears in the confirm dialog.
        save(edit, "wrong", "new5678", "new5678");
        AppDriver.waitFor(() -> edit.confirmDialog != null);
        assertEquals("wrong old password", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString());

        save(edit, "pass1234", "new5678", "new5678");
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After success the new password is also kept in preferences.
        assertEquals("new5678", edit.preferences.getZuesP());
        // An accepted login returns code 0, and the old password now gets a non-zero code.
        assertEquals(0, login(phone, "new5678"));
        assertNotEquals(0, login(phone, "pass1234"));
    }

    private static void save(Activity edit, String old, String password, String repeat) {
        ((TextView) edit.findViewById(R.id.oldpwd)).setText(old);
        ((TextView) edit.findViewById(R.id.pwd)).setText(password);
        ((TextView) edit.findViewById(R.id.pwd2)).setText(repeat);
        edit.findViewById(R.id.save).performClick();
    }

    private static int login(String phone, String password) {
        ApiResponse reply = AppDriver.call(cb -> MineDriver.app().login(phone, password, cb));
        return reply.getCode();
    }
}
