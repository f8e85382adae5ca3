/*
 * Drives the transfer market end to end under Robolectric. The first test opens the first listed
 * transfer, checks how its detail screen shows the served values, and follows its protocol links.
 * It then buys the transfer through the login screen. The second test checks that both product
 * parsers keep two decimal digits of a rate. Each step waits on loaded data or follows the
 * activity the previous click started, so the steps must run in the order shown.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ProductOffer;
import com.android.beikejinfu.model.TransferProduct;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductTransferDetailTest {

    @Test
    public void showsATransferAndBuysItThroughLogin() {
        MainActivity home = ProductPaths.home();
        BorrowListFragment transfers = AppDriver.fragment(home, BorrowListFragment.class);
        // The list fills from the server after the fragment appears; clicking before this wait
        // would target an empty list.
        AppDriver.waitFor(() -> !transfers.borrowList.isEmpty());
        transfers.listView.performItemClick(null, 0, 0);
        // follow hands back the activity the home screen just started, which the click on row 0
        // makes the transfer detail.
        ProductTransferDetailActivity detail = (ProductTransferDetailActivity) AppDriver.follow(home);
        // The detail screen loads its own data; the views below are only filled once productDetail
        // is set.
        AppDriver.waitFor(() -> detail.productDetail != null);
        // The rate is split across views: the whole part here, the point with two digits next, and
        // the added rate with its sign and percent last, so 8.50 plus 0.5 reads as "8", ".50",
        // "+0.5%".
        assertEquals("8", detail.rateView1.getText().toString());
        assertEquals(".50", detail.rateView2.getText().toString());
        assertEquals("+0.5%", detail.rateView3.getText().toString());
        assertEquals("45", detail.timesView.getText().toString());
        assertEquals("10000", detail.moneyView.getText().toString());
        // The transfer value differs from the principal shown above, so both fields are checked to
        // come from separate server fields.
        assertEquals("9950", detail.transferValueView.getText().toString());
        assertEquals("2026-12-31", detail.endTimeView.getText().toString());

        detail.findViewById(R.id.product_detail_protocol).performClick();
        // The protocol screen is only followed to press its download button; nothing about it is
        // asserted.
        AppDriver.follow(detail).findViewById(R.id.protocol_download).performClick();
        detail.findViewById(R.id.product_detail_contract_protocol).performClick();
        assertTrue(AppDriver.follow(detail) instanceof ContractProtocolActivity);

        detail.findViewById(R.id.product_detail_buy).performClick();
        // ProductPaths.logIn completes the login screen the buy click opened and returns the
        // screen that follows it, which here must be the buy screen.
        ProductTransferToBuyActivity buy = (ProductTransferToBuyActivity) ProductPaths.logIn(AppDriver.follow(detail));
        buy.findViewById(R.id.service_agreement).performClick();
        assertTrue(AppDriver.follow(buy) instanceof ContractProtocolActivity);
        buy.findViewById(R.id.product_tobuy).performClick();
        // Buying without the agreement box ticked only raises this toast, so the second click
        // after ticking is the one that reaches the success screen.
        assertEquals("必须同意合同协议！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) buy.findViewById(R.id.xieyi_check)).setChecked(true);
        buy.findViewById(R.id.product_tobuy).performClick();
        BuySuccessActivity success = (BuySuccessActivity) AppDriver.follow(buy);
        success.findViewById(R.id.ok).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void ratesKeepTheirHundredths() throws Exception {
        // One JSON object carries every field both parsers read, so the same object serves
        // ProductOffer and then TransferProduct.
        JSONObject json = new JSONObject("{rate:6.05,title:t,id:1,add_rate:0,surplus_days:1,value:1,transfer_money:1,end_time:e,"
                + "expect_income:1,repay_type:r,detail:d,min:1,times:1,showflag:0,transfer_rate:0,transferid:t1}");
        // 6.05 and 1.13 both need their hundredths kept: the decimal part must come out as a point
        // and exactly two digits.
        assertEquals(".05", ProductOffer.parse(json).getRateDecimal());
        assertEquals(".13", TransferProduct.parse(json.put("rate", 1.13)).getRateDecimal());
    }
}
