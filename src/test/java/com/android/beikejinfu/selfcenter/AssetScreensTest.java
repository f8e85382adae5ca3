/*
 * Checks three self-centre screens. The asset summary is built from a UserInfo passed in the
 * intent, the held-assets screen is fed by the stub server for a user id, and the balance screen
 * is fed by plain double extras. Each shown amount is read back through the text helper and must
 * carry two decimals, the held-assets percentages included. Taps must start the detail and
 * withdraw activities, and the balance tip must appear in an alert dialog.
 */
package com.android.beikejinfu.selfcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.OldSession;
import com.android.beikejinfu.R;
import com.android.beikejinfu.WithdrawActivity;
import com.android.beikejinfu.domain.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssetScreensTest {

    /**
     * Returns a view's text as a String. The view with that id must be a TextView or the cast
     * fails.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void assetSummaryShowsItsUserInfoAndOpensTheDetail() {
        OldSession.store().put("screenWidth", "480");
        // The UserInfo constructor takes its figures by position. The assertions below show where
        // each figure lands, for example 12345.6 as the total asset and 9000.5 as the unavailable
        // asset.
        UserInfo info = new UserInfo(null, "Demo", 12345.6, 2000, 300, 0, 9000.5, 0, 68.5, 5000, 1200, 0, 41.25, 7.5);
        TotalAssetMainActivity screen = AppDriver.start(TotalAssetMainActivity.class,
                new Intent().putExtra("com.qianbaomu.view.ser", info));
        // 12345.6 is shown as 12345.60, and whole figures such as 2000 become 2000.00.
        assertEquals("12345.60", text(screen, R.id.self_total_asset));
        assertEquals("9000.50", text(screen, R.id.self_unavailable_asset));
        assertEquals("68.50", text(screen, R.id.self_revenue_asset));
        assertEquals("2000.00", text(screen, R.id.self_unreceived_asset));
        assertEquals("300.00", text(screen, R.id.self_unrepayed_asset));
        assertEquals("5000.00", text(screen, R.id.self_credit_money));
        assertEquals("1200.00", text(screen, R.id.self_use_credit_money));
        assertEquals("41.25", text(screen, R.id.self_unreceived_credit_interest));
        assertEquals("7.50", text(screen, R.id.self_unrepayed_credit_interest));
        assertEquals("资产管理", text(screen, R.id.text_title));

        screen.findViewById(R.id.asset_text).performClick();
        assertEquals(TotalAssetDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heldAssetsAreTheServersFiguresOfTheLoggedInUserOnly() throws Exception {
        // The demo holds 5000 + 3000 due with 26.71 + 144.99 interest, of 28171.70 in all.
        OldSession.login();
        // For user id 1 the figures come from the server, so the test waits for the held field to
        // fill before reading it.
        MyHoldAssetsActivity mine = AppDriver.start(MyHoldAssetsActivity.class, new Intent().putExtra("userId", "1"));
        AppDriver.waitFor(() -> text(mine, R.id.assetsHeld).length() > 0);
        // Held assets are the principal still due: 5000 + 3000 = 8000.00.
        assertEquals("8000.00", text(mine, R.id.assetsHeld));
        assertEquals("8000.00元", text(mine, R.id.accountPrincipal));
        // Each percentage is a share of the 28171.70 total: 8000 / 28171.70 ≈ 28.40%, 8171.70 /
        // 28171.70 ≈ 29.01% and 171.70 / 28171.70 ≈ 0.61%.
        assertEquals("28.40%", text(mine, R.id.accountPrincipalPer));
        // The amount to collect is principal plus interest: 8000 + 171.70 = 8171.70.
        assertEquals("8171.70元", text(mine, R.id.collectTotal));
        assertEquals("29.01%", text(mine, R.id.collectTotalPer));
        assertEquals("171.70元", text(mine, R.id.accountInterest));
        assertEquals("0.61%", text(mine, R.id.accountInterestPer));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Another user's id is refused with the server's message as a toast, and the held field
        // stays empty.
        MyHoldAssetsActivity other = AppDriver.start(MyHoldAssetsActivity.class, new Intent().putExtra("userId", "2"));
        AppDriver.waitFor(() -> "no such account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(other, R.id.assetsHeld));
    }

    @Test
    public void balanceShowsItsAmountsATipAndTheWithdrawLink() {
        // The extras total, enabled and dongjie fill the total, usable and frozen amounts, each
        // with two decimals.
        MyYuEActivity screen = AppDriver.start(MyYuEActivity.class,
                new Intent().putExtra("total", 1500.0).putExtra("enabled", 1200.0).putExtra("dongjie", 300.0));
        assertEquals("1500.00", text(screen, R.id.myyue_total_amount));
        assertEquals("1200.00", text(screen, R.id.myyue_enabled_amount));
        assertEquals("300.00", text(screen, R.id.myyue_frozen_amount));

        screen.findViewById(R.id.title_icon_2).performClick();
        // The tip icon opens an alert dialog whose message is the myyue_tip string resource.
        assertEquals(AppDriver.string(R.string.myyue_tip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        screen.findViewById(R.id.user_center_min_other).performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
