/*
 * Tests signing in from the mine tab. Signed out, the tab shows its placeholder and a login button
 * that opens login with params 65683. After login, the tab shows the account's formatted figures
 * and a masked phone. It also saves the user's details in preferences and AppContext. The eye
 * button masks and then restores the figures.
 */
package com.android.beikejinfu.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.AccountLoginActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void signingInFromTheMineTabShowsTheAccountAndSavesTheUser() {
        AppDriver.server();
        // index 3 makes the main screen open on the mine tab.
        MainActivity home = AppDriver.start(MainActivity.class, new Intent().putExtra("index", 3));
        View signedOut = home.mineFragment.getView();
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.signedin_not).getVisibility());
        assertEquals(View.GONE, signedOut.findViewById(R.id.signedin_yes).getVisibility());
        // The total stays masked while signed out.
        assertEquals("--  --  --", ((TextView) signedOut.findViewById(R.id.zzc)).getText().toString());
        signedOut.findViewById(R.id.login).performClick();
        AccountLoginActivity login = (AccountLoginActivity) AppDriver.follow(home);
        assertEquals(65683, login.getIntent().getIntExtra("params", 0));
        ((TextView) login.findViewById(R.id.account_zh)).setText("13800138000");
        ((TextView) login.findViewById(R.id.account_mm)).setText("demo1234");
        login.findViewById(R.id.account_submit).performClick();
        MineFragment mine = home.mineFragment;
        // Account and user details come from separate replies, so the test waits for both before
        // reading the tab.
        AppDriver.waitFor(() -> mine.account != null && mine.userInfo != null);

        View tab = mine.getView();
        List<String> shown = AppDriver.texts(tab);
        // Amounts are shown with grouping and two decimals, and the phone is masked in its middle
        // digits.
        for (String text : new String[] {"28,171.70", "171.70", "69.04", "￥ 20,000.00", "138****8000", "2条未读短消息"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        AppContext app = (AppContext) home.getApplication();
        SharedPerferenceUtils prefs = new SharedPerferenceUtils(home);
        // Login saves the user id, bind flags and head image in preferences, and the phone and
        // usable money in AppContext.
        assertEquals("1", prefs.getLCSID());
        assertTrue(prefs.getHasBindReal() && prefs.getHasBindYHK());
        assertTrue(prefs.getHeadImg().endsWith("/images/head.png"));
        assertEquals("13800138000", app.getUserInfo().getPhone());
        assertEquals(20000.0, app.getUsableMoney(), 0);

        // The eye button masks the total and the balance; a second press brings back the formatted
        // total.
        tab.findViewById(R.id.mine_eye).performClick();
        assertEquals("--  --  --", ((TextView) tab.findViewById(R.id.zzc)).getText().toString());
        assertEquals("--  --  --", mine.balanceView.getText().toString());
        tab.findViewById(R.id.mine_eye).performClick();
        assertEquals("28,171.70", ((TextView) tab.findViewById(R.id.zzc)).getText().toString());
    }
}
