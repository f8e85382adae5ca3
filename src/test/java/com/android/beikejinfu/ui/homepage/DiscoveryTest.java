/*
 * Tests the discovery tab. Its banners load from the server with their images and show one dot per
 * banner, up to five. They advance on their own, and each opens its web page with a title. Each of
 * the four entries either opens its screen or, when logged out, sends the user to login first with
 * params 1001. Login then continues to the screen it was sent from. The helper next checks the
 * class of each started activity and returns its intent for the extras.
 */
package com.android.beikejinfu.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.AccountLoginActivity;
import com.android.beikejinfu.ui.MyManagerActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl11InviteFriendsActivity;
import com.android.beikejinfu.ui.mine.MineWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks a new start.
     */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bannersShowWithTheirDotsScrollByThemselvesAndOpenTheirLinks() {
        AppDriver.server();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        ((View) home.tabTitles[2].getParent()).performClick();
        DiscoveryFragment discovery = AppDriver.fragment(home, DiscoveryFragment.class);
        // The banner images load after the adapter is set, so the wait covers both before anything
        // is counted.
        AppDriver.waitFor(() -> discovery.bannerPager.getAdapter() != null
                && discovery.bannerImages.stream().allMatch(image -> image.getDrawable() != null));
        assertEquals(3, discovery.bannerImages.size());
        View root = discovery.getView();
        // With three banners, v_dot2 is shown and v_dot3 stays hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.v_dot2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.v_dot3).getVisibility());

        int shown = discovery.bannerPager.getCurrentItem();
        // The pager moves one page on its own, without a swipe.
        AppDriver.waitFor(() -> discovery.bannerPager.getCurrentItem() == shown + 1);

        discovery.bannerImages.get(1).performClick();
        Intent web = next(home, MineWebView.class);
        assertEquals("Safe and steady", web.getStringExtra("title"));
        // The banner's link is built on the test server's base URL.
        assertEquals(AppDriver.server().baseUrl() + "/mobile/banner2.html", web.getStringExtra("url"));

        // Six banners for five dots: the first five show.
        discovery.bannerImages.clear();
        // parseBanners is called directly with six entries after clearing the list, so only the
        // five dot slots are filled.
        new BannerCallback(discovery).parseBanners("{status:success,list:[{img:''},{img:''},{img:''},{img:''},{img:''},{img:''}]}");
        assertEquals(5, discovery.bannerImages.size());
    }

    @Test
    public void entriesSendALoggedOutUserToLoginFirst() {
        AppDriver.server();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        View root = AppDriver.fragment(home, DiscoveryFragment.class).getView();

        root.findViewById(R.id.ll1).performClick();
        Intent intent = next(home, AccountLoginActivity.class);
        // A logged-out tap on ll1 opens login with params 1001 instead of the entry.
        assertEquals(1001, intent.getIntExtra("params", 0));
        Activity login = AppDriver.start(intent);
        ((TextView) login.findViewById(R.id.account_zh)).setText("13800138000");
        ((TextView) login.findViewById(R.id.account_mm)).setText("demo1234");
        login.findViewById(R.id.account_submit).performClick();
        // Login finishes through the server, so the test waits until login starts its next screen.
        AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // After login, params 1001 leads on to MyManagerActivity.
        next(login, MyManagerActivity.class);

        // Logged in now: straight there.
        root.findViewById(R.id.ll4).performClick();
        next(home, MineAccountRl11InviteFriendsActivity.class);

        root.findViewById(R.id.ll2).performClick();
        // ll2 opens nothing and only shows a toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.ll3).performClick();
        assertEquals("官方动态", next(home, MineWebView.class).getStringExtra("title"));
    }
}
