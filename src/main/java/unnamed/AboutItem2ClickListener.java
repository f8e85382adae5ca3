/*
 * Starts HtmlActivity for the about-us page, passing the about_us string as the "title" extra and
 * the app_url string as the "url" extra, both read from resources at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.beikejinfu.AboutUsActivity;
import com.android.beikejinfu.HtmlActivity;
import com.android.beikejinfu.R;

/**
 * The about screen's second item: opens the web site.
 */
public class AboutItem2ClickListener implements View.OnClickListener {
	private final AboutUsActivity activity;

	public AboutItem2ClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("title", activity.getString(R.string.about_us));
		intent.putExtra("url", activity.getString(R.string.app_url));
		activity.startActivity(intent);
	}
}
