/*
 * Adds no overrides; the activity argument is accepted and not stored.
 */
package unnamed;

import android.webkit.WebViewClient;

import com.android.beikejinfu.HtmlActivity;

/**
 * Keeps the links of the web page screen in its own WebView.
 */
public class HtmlViewClient extends WebViewClient {
	public HtmlViewClient(HtmlActivity activity) {
	}
}
