/*
 * Tests the product detail page. The first test loads the featured product, checks every field it
 * shows, opens the detail popup and the introduction and contract pages, and buys through the
 * login page. The second points the app at an unreachable server and shows that the rows start
 * nothing before the detail has loaded. The third builds a product whose sale starts in an hour,
 * so the buy button counts down and unlocks only after the scheduler's clock moves past that time.
 * The last checks that start times are read on a 24-hour clock.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.FinancialProductIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Test
    public void showsTheDetailAndItsPagesAndBuysThroughLogin() {
        ProductDetailActivity detail = ProductPaths.detail();
        // A rate of 6.5 is shown as the whole part "6" and the decimals ".50" in two views.
        assertEquals("6", detail.rate1Text.getText().toString());
        assertEquals(".50", detail.rate2Text.getText().toString());
        assertEquals("100", detail.minMoneyText.getText().toString());
        assertEquals("30", detail.timesText.getText().toString());
        assertEquals("100000元", detail.moneyText.getText().toString());
        assertEquals("90000", detail.remainingText.getText().toString());
        // 90000 remaining out of 100000 shows as 10% progress.
        assertEquals("10%", detail.progressText.getText().toString());
        assertEquals("2026-12-31", detail.expireTimeText.getText().toString());
        assertEquals(R.drawable.icon_jdfx, shadowOf(detail.riskIcon.getDrawable()).getCreatedFromResId());
        assertEquals("Demo Guarantee Co.", detail.pubOrgText.getText().toString());

        detail.findViewById(R.id.popupwindow).performClick();
        assertTrue(detail.detailPopup.isShowing());
        detail.detailPopup.dismiss();

        detail.findViewById(R.id.product_detail_protocol).performClick();
        Intent intro = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductInstruction.class.getName(), intro.getComponent().getClassName());
        assertTrue(intro.getStringExtra("data").contains("30-day loan"));
        // Starting the introduction page runs it with the product's data extra.
        AppDriver.start(intro);

        detail.findViewById(R.id.product_detail_contract_protocol).performClick();
        Intent contract = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductTradingInstrction.class.getName(), contract.getComponent().getClassName());
        assertTrue(contract.getStringExtra("url").endsWith("/static/protocol/tender.html"));
        // The contract page is started the same way, with the tender protocol URL extra.
        AppDriver.start(contract);

        detail.findViewById(R.id.product_detail_invest_record).performClick();
        assertEquals(InvestRecordActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.buyButton.performClick();
        // Logged out, the buy button leads to login first; logIn then continues to the buy page.
        AccountLoginActivity login = (AccountLoginActivity) AppDriver.follow(detail);
        ProductToBuyActivity buy = (ProductToBuyActivity) ProductPaths.logIn(login);
        assertEquals("Steady Growth 30", ((TextView) buy.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void itsRowsWaitForTheDetailToLoad() {
        android.app.Activity home = ProductPaths.home();
        // With the server unreachable the detail never loads, so the rows below stay inactive.
        System.setProperty("beikejinfu.server", "http://127.0.0.1:1");
        home.findViewById(R.id.recommended_tobuy).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppDriver.follow(home);
        detail.findViewById(R.id.product_detail_protocol).performClick();
        detail.findViewById(R.id.product_detail_contract_protocol).performClick();
        detail.findViewById(R.id.product_detail_invest_record).performClick();
        // None of the three clicks started an activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aProductNotYetOnSaleCountsDownToItsStart() throws Exception {
        AppDriver.server();
        // The start is set an hour from now, in the same yyyy-MM-dd HH:mm form the button
        // displays.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3600000));
        // Status 1 together with a start_time in the future makes this a product not yet on sale.
        FinancialProductIndex scheduled = FinancialProductIndex.parse("{progress:0.1,rate:'6.5',min:100,times:30,title:'Steady Growth 30',"
                + "id:1001,buyers:2,status:1,start_time:'" + start + "'}", FinancialProductIndex.TYPE_BUYERS);
        ProductDetailActivity detail = AppDriver.start(ProductDetailActivity.class,
                new Intent().putExtra("fp", scheduled));
        AppDriver.waitFor(() -> detail.product != null);
        // Before the start, the button shows the start time with a suffix and buying is off.
        assertEquals(start + " 开始", detail.buyButton.getText().toString());
        assertFalse(detail.buyEnabled);
        // Advancing the scheduler by the full hour passes the start, which enables buying and
        // changes the button text.
        AppDriver.idle(3600000);
        assertTrue(detail.buyEnabled);
        assertEquals("立即购买", detail.buyButton.getText().toString());
    }

    @Test
    public void startTimesReadA24HourClock() throws Exception {
        Date noon = new FinancialProductIndex().parseDate("2030-01-01 12:30");
        // 12:30 has to come back unchanged when formatted with HH.
        assertEquals("12:30", new SimpleDateFormat("HH:mm").format(noon));
    }
}
