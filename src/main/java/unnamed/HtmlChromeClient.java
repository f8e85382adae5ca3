/*
 * Forwards each title the WebView reports to the activity's title view, so the header follows the
 * page as it navigates.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.beikejinfu.HtmlActivity;

/**
 * Used when the web page screen was given no title: the page's own title is shown.
 */
public class HtmlChromeClient extends WebChromeClient {
	private final HtmlActivity activity;

	public HtmlChromeClient(HtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		HtmlActivity.getTitleView(activity).setTitle(title);
	}
}
