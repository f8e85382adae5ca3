/*
 * Tests the featured product on the home tab: its title and buy button, the detail and record
 * screens it opens, and a reload when the tab is chosen again. The second test binds products
 * directly to show how status and start time decide whether buying is allowed. It also shows that
 * an empty server reply keeps the product already shown. home() starts the main screen and waits
 * until the featured product has loaded.
 */
package com.android.beikejinfu.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.ui.InvestRecordActivity;
import com.android.beikejinfu.ui.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeaturedProductTest {

    static MainActivity home() {
        AppDriver.server();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        // borrowProduct is set only when the server's featured product has been parsed.
        AppDriver.waitFor(() -> home.firstFragment.borrowProduct != null);
        return home;
    }

    @Test
    public void showsTheFeaturedProductOpensItsDetailAndRecordsAndReloadsOnItsTab() {
        MainActivity home = home();
        assertTrue(AppDriver.texts(home.firstFragment.getView()).containsAll(java.util.List.of("Steady Growth 30", "立即抢购")));

        home.findViewById(R.id.recommended_tobuy).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole product under "fp"; the record screen gets only its id
        // under "id".
        assertEquals("1001", ((FinancialProductIndex) detail.getSerializableExtra("fp")).getId());

        home.findViewById(R.id.tzHistory).performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        assertEquals(InvestRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("1001", records.getStringExtra("id"));

        // Clearing the product and leaving and returning to tab 0 shows the tab reloads it; the
        // wait passes only once it is set again.
        home.firstFragment.borrowProduct = null;
        ((View) home.tabTitles[2].getParent()).performClick();
        ((View) home.tabTitles[0].getParent()).performClick();
        AppDriver.waitFor(() -> home.firstFragment.borrowProduct != null);
    }

    @Test
    public void buyFollowsTheStatusRuleAndNoFeaturedProductSaysSo() throws Exception {
        MainActivity home = home();
        RecommendedFragment featured = home.firstFragment;
        // A product with status 1 and a start time to be filled in, so only the start time changes
        // between the two cases.
        String product = "{\"progress\":0.1,\"rate\":\"7.2\",\"min\":100,\"times\":60,\"title\":\"Later\",\"id\":9,\"buyers\":0,\"status\":1,\"start_time\":\"%s\"}";

        // Approved but not started: the start time shows and buying waits.
        featured.bindProduct(FinancialProductIndex.parse(String.format(product, "2099-01-01 09:00"), 1));
        // The idle lets the button text update before it is read.
        AppDriver.idle(1000);
        assertEquals("2099-01-01 09:00 开始", ((TextView) home.findViewById(R.id.recommended_tobuy)).getText().toString());
        home.findViewById(R.id.recommended_tobuy).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // Approved and started: buyable.
        featured.bindProduct(FinancialProductIndex.parse(String.format(product, "2024-01-01 09:00"), 1));
        // Once the start time has passed, the same status makes the product buyable.
        assertTrue(featured.canBuy);

        // A reply with code 110 and an empty list only shows a toast; the product already bound
        // stays in place.
        new IndexBorrowCallback(featured).onResponse(new ApiResponse("{\"code\":110,\"count\":0,\"msg\":\"no product\",\"token\":\"\",\"tag\":\"\",\"list\":[],\"sign\":\"\"}"));
        assertEquals("没有精选产品", ShadowToast.getTextOfLatestToast());
        assertEquals("Steady Growth 30", featured.borrowProduct.getTitle());
    }
}
