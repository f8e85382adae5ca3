/*
 * Checks the web screen three ways. A URL on another host is loaded from the test server under the
 * given title. A page opened without a title takes the one the page reports. HTML data is loaded
 * with its rurl as base.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OldHtmlTest {

    private static String title(HtmlActivity page) {
        return ((TextView) page.findViewById(R.id.text_title)).getText().toString();
    }

    @Test
    public void thePageLoadsThroughTheServerSettingUnderItsGivenTitleOrItsOwn() {
        String base = AppDriver.server().baseUrl();
        HtmlActivity page = AppDriver.start(HtmlActivity.class, new Intent()
                .putExtra("title", "用户协议").putExtra("url", "https://www.examplefin.example/api/protocol.html"));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.htmlview));
        // Only the path is kept: the scheme and host are replaced by the server's base URL.
        assertEquals(base + "/api/protocol.html", web.getLastLoadedUrl());
        assertEquals("用户协议", title(page));
        page.findViewById(R.id.title_left_button).performClick();
        assertTrue(page.isFinishing());

        HtmlActivity untitled = AppDriver.start(HtmlActivity.class, new Intent().putExtra("url", base + "/api/protocol.html"));
        WebView view = (WebView) untitled.findViewById(R.id.htmlview);
        // The title is delivered through the chrome client, the way a loaded page reports it.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Service agreement");
        assertEquals("Service agreement", title(untitled));

        HtmlActivity data = AppDriver.start(HtmlActivity.class, new Intent().putExtra("title", "x")
                .putExtra("data", "<p>hello</p>").putExtra("rurl", base + "/tfApi/"));
        // With a data extra the screen loads that HTML with rurl as its base, instead of loading a
        // URL.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) data.findViewById(R.id.htmlview)).getLastLoadDataWithBaseURL();
        assertEquals("<p>hello</p>", loaded.data);
        assertEquals(base + "/tfApi/", loaded.baseUrl);
    }
}
