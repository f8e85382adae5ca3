/*
 * Finishes the given AboutUsActivity, returning to whichever screen lies below it in the back
 * stack.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.AboutUsActivity;

/**
 * Back button of the about screen: closes the screen.
 */
public class AboutBackClickListener implements View.OnClickListener {
	private final AboutUsActivity activity;

	public AboutBackClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
