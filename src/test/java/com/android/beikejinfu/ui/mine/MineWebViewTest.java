/*
 * Opens the help page from the settings screen and drives its WebViewClient directly. The app's
 * share scheme shows the share popup, and a tel: link becomes a view intent. A plain https link
 * loads in the same WebView, and the back action walks the history before finishing the screen.
 * The shadow WebView keeps no history of its own, so the two pages are pushed onto it.
 */
package com.android.beikejinfu.ui.mine;

import static com.android.beikejinfu.ui.mine.MineAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MineWebViewTest {

    @Test
    public void showsThePageSharesSendsLinksOutAndWalksBack() {
        // Starts the test server; the help page URL is built from its base URL.
        AppDriver.server();
        // No one signs in here, so the settings screen and its help page are reached signed out.
        new SharedPerferenceUtils(RuntimeEnvironment.getApplication()).setIsFirstIn();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        home.findViewById(R.id.mine_settings).performClick();
        Activity settings = AppDriver.follow(home);
        settings.findViewById(R.id.rl5).performClick();
        MineWebView web = (MineWebView) AppDriver.follow(settings);
        assertEquals("帮助中心", text(web, R.id.include_title));
        ShadowWebView page = shadowOf(web.webView);
        assertEquals(AppDriver.server().baseUrl() + "/mobile/help.html", page.getLastLoadedUrl());
        // The client the screen set on its WebView; the test calls shouldOverrideUrlLoading on it
        // to follow links as if they were tapped in the page.
        WebViewClient client = page.getWebViewClient();

        client.shouldOverrideUrlLoading(web.webView, "beike://share");
        // The screen does not expose the popup, so it is found through the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        client.shouldOverrideUrlLoading(web.webView, "tel:4000000000");
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());

        // An ordinary web URL is loaded in the same WebView instead of being sent out of the app.
        client.shouldOverrideUrlLoading(web.webView, "https://203.0.113.10:8090/mobile/safe.html");
        assertEquals("https://203.0.113.10:8090/mobile/safe.html", page.getLastLoadedUrl());
        // the history a real WebView keeps of the two pages
        page.pushEntryToHistory("https://203.0.113.10:8090/mobile/help.html");
        page.pushEntryToHistory("https://203.0.113.10:8090/mobile/safe.html");
        // With history to go back to, back goes back one page and the screen stays open.
        web.goBack(null);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The second back finishes the screen instead of going back again.
        web.goBack(null);
        assertTrue(web.isFinishing());
    }
}
