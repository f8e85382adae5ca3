/*
 * Covers the loan detail screen. It loads a known loan and estimates interest, sends a logged-out
 * user to login and a logged-in one to the invest screen, and opens the records. It also finishes
 * after an unknown loan's error dialog, and reloads a transfer instead of investing in it.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LoanItem;

@RunWith(RobolectricTestRunner.class)
public class LoanItemDetailTest {

    @Test
    public void showsTheLoanEstimatesInterestAndInvestsOnlyLoggedIn() throws Exception {
        // No login has happened yet, so the first invest click is expected to lead to the login
        // screen.
        OldSession.screen();
        LoanItemDetailActivity detail = AppDriver.start(LoanItemDetailActivity.class,
                new Intent().putExtra("item_id", 1001L));
        AppDriver.waitFor(() -> detail.findViewById(R.id.loan_item_detail).getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("Steady Growth 30"));
        assertEquals("6.5%", ((TextView) detail.findViewById(R.id.rate)).getText().toString());

        // 10000 at 6.5% a year for 30 days.
        ((EditText) detail.findViewById(R.id.amount_input)).setText("10000");
        // The estimate is simple interest over a 365-day year: 10000 × 0.065 × 30 / 365 =
        // 53.4247..., shown as 53.42. Setting the text alone updates it, with no click.
        assertEquals("53.42", ((TextView) detail.findViewById(R.id.interest_tv)).getText().toString());

        detail.findViewById(R.id.to_invest).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The login happens after the screen is already open, so the second click only succeeds if
        // the session is checked at click time.
        OldSession.login();
        detail.findViewById(R.id.to_invest).performClick();
        Intent invest = shadowOf(detail).getNextStartedActivity();
        assertEquals(InvestActivity.class.getName(), invest.getComponent().getClassName());
        // The invest screen receives the whole loan as a Serializable extra, not just its id.
        assertEquals(1001L, ((LoanItem) invest.getSerializableExtra("loanItemDetail")).getId());

        detail.findViewById(R.id.submit_count).performClick();
        // The record count button opens the records with the loan id as baseId, the extra
        // LoanInvestRecordTest starts them with.
        assertEquals(1001L, shadowOf(detail).getNextStartedActivity().getLongExtra("baseId", 0));
    }

    @Test
    public void aLoanTheServerDoesNotKnowIsAnErrorThatLeaves() throws Exception {
        OldSession.screen();
        LoanItemDetailActivity detail = AppDriver.start(LoanItemDetailActivity.class,
                new Intent().putExtra("item_id", 999L));
        // The error for an unknown id comes as an alert dialog once the reply arrives.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无效的借款编号！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A brief idle lets the finish triggered by the button be processed.
        AppDriver.idle(10);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aTransferIsLoadedAgainInsteadOfInvested() throws Exception {
        OldSession.login();
        LoanItemDetailActivity detail = AppDriver.start(LoanItemDetailActivity.class,
                new Intent().putExtra("item_id", 1003L).putExtra("productType", 100).putExtra("transferId", 2001));
        AppDriver.waitFor(() -> detail.findViewById(R.id.loan_item_detail).getVisibility() == View.VISIBLE);
        // For a transfer the invest button is disabled. callOnClick still fires its listener, so
        // the test checks what a click does.
        assertTrue(!detail.findViewById(R.id.to_invest).isEnabled());
        detail.findViewById(R.id.to_invest).callOnClick();
        // The click reloads the details: the item name is cleared and the transfer's own name
        // appears. The next assertion checks that no screen was started.
        AppDriver.waitFor(() -> ((TextView) detail.findViewById(R.id.item_name)).getText().length() == 0
                && AppDriver.texts(detail.getWindow().getDecorView()).contains("Spring Plan 90 (transfer)"));
        assertEquals("45天", ((TextView) detail.findViewById(R.id.term)).getText().toString());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
