/*
 * Intercepts navigation in the payment WebView. Only a URL that starts with the success scheme
 * finishes GoMoney, and returning true stops the WebView from loading it; any other URL loads
 * normally.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.beikejinfu.gomoney.GoMoney;

/**
 * The payment gateway's page: its success redirect (beike://success) closes the page.
 */
public class PayWebViewClient extends WebViewClient {
	private final GoMoney activity;

	public PayWebViewClient(GoMoney activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("beike://success")) {
			activity.finish();
			return true;
		}
		return false;
	}
}
