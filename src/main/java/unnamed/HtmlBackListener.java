/*
 * Click handler that finishes the HtmlActivity it holds; the WebView's own history is not walked
 * back first.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.HtmlActivity;

/**
 * Back button of the web page screen: closes the screen.
 */
public class HtmlBackListener implements View.OnClickListener {
	private final HtmlActivity activity;

	public HtmlBackListener(HtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
