/*
 * Auto-advance step for the guide pager: each message moves the stored page and the ViewPager
 * forward by one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.GuideActivity;

/**
 * Turns the guide to its next page (after the last, the first) on each message.
 */
public class GuideHandler extends Handler {
	private final GuideActivity activity;

	public GuideHandler(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Wraps with modulo, e.g. with 3 pages, page 2 gives (2+1)%3 = 0.
		int page = (GuideActivity.getCurrentPage(activity) + 1) % activity.guideAdapter.getCount();
		GuideActivity.setCurrentPage(activity, page);
		GuideActivity.getViewPager(activity).setCurrentItem(page);
	}
}
