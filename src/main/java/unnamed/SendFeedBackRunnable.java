/*
 * Runs off the UI thread. It reads the feedback and contact text through FeedBackActivity's
 * accessors, posts them to the activity's feedback URL, and passes the reply to the activity's
 * helper handler.
 */
package unnamed;

import com.android.beikejinfu.FeedBackActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the feedback (api/putSuggest.html) and hands the reply (null if the server could not be
 * reached) to the screen's helper.
 */
public class SendFeedBackRunnable implements Runnable {
	private final FeedBackActivity activity;

	public SendFeedBackRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("suggestion", FeedBackActivity.getFeedbackText(activity));
		form.put("contact", FeedBackActivity.getContactText(activity));
		String reply;
		try {
			reply = OkHttpRequest.postForm(FeedBackActivity.getFeedbackUrl(activity), form);
		} catch (IOException e) {
			reply = null;
		}
		// what is 0 in both cases, so a null obj is the only sign that the post failed.
		activity.helper.obtainMessage(0, reply).sendToTarget();
	}
}
