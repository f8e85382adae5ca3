/*
 * Click handler for the feedback screen's back button; it only finishes the activity and does not
 * touch the sending state.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.FeedBackActivity;

/**
 * Back button of the feedback screen: closes the screen.
 */
public class FeedBackBackListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	public FeedBackBackListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
