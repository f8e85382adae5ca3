/*
 * Checks that the account screen shows the real name, identity number and card as loaded from the
 * server. It also checks the balance screen: for the logged-in user it shows that user's balances
 * as MoneyFormatter formats them. For another user it only toasts the server's refusal and leaves
 * the figures empty.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import unnamed.MoneyFormatter;

@RunWith(RobolectricTestRunner.class)
public class OldAccountScreensTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theAccountScreenShowsRealNameAndCardFromTheServer() {
        OldLoginTest.logIn();
        // Clearing the stored card and real-name status makes the screen take them from the
        // server.
        OldLoginTest.store().put("bankcard", "");
        OldLoginTest.store().put("realStatus", "");
        UserAccountActivity screen = AppDriver.start(UserAccountActivity.class, new Intent());
        AppDriver.waitFor(() -> text(screen, R.id.bankCardText).equals("6222020200001234567"));
        assertEquals("110101199001011234", text(screen, R.id.userAuthText));
        assertEquals("Demo User", text(screen, R.id.nameText));
        screen.findViewById(R.id.userAuth).performClick();
        // With the identity already shown, tapping its row starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.title_left_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBalanceScreenShowsOnlyTheLoggedInUsersAccount() throws Exception {
        OldLoginTest.logIn();
        Map<String, String> form = Map.of("jsessionid", OldLoginTest.store().get("jSessionId"));
        // The expected figures are fetched from the same endpoint UserInfoLoader posts to, with
        // only the session. The test therefore does not depend on fixed amounts.
        JSONObject account = new JSONObject(OkHttpRequest.postForm(AppDriver.server().baseUrl() + "/api/account.html", form))
                .getJSONObject("account");
        // User 1 is expected to be the logged-in account; user 2 below is someone else.
        UserInfoActivity mine = AppDriver.start(UserInfoActivity.class, new Intent().putExtra("baseUserId", 1));
        AppDriver.waitFor(() -> text(mine, R.id.useableText).length() > 0);
        assertEquals(MoneyFormatter.format(account.getDouble("usableMoney")), text(mine, R.id.useableText));
        assertEquals(MoneyFormatter.format(account.getDouble("totalMoney")), text(mine, R.id.totalMoneyText));
        assertEquals(MoneyFormatter.format(account.getDouble("financeMoney")), text(mine, R.id.financeText));
        assertEquals(AppDriver.string(R.string.title_user_info), text(mine, R.id.text_title));

        UserInfoActivity other = AppDriver.start(UserInfoActivity.class, new Intent().putExtra("baseUserId", 2));
        // For user 2 the server refuses, UserInfoHandler toasts its msg, and the balances stay
        // empty.
        AppDriver.waitFor(() -> "no such account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(other, R.id.useableText));
    }
}
