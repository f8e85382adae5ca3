/*
 * Checks the feedback form on a click, copies the trimmed texts onto the activity and starts a new
 * thread running the activity's sendRunnable.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.beikejinfu.FeedBackActivity;

/**
 * Sends the suggestion and contact typed, unless the suggestion is empty or one is being sent.
 */
public class FeedBackSubmitListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	public FeedBackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String suggestion = FeedBackActivity.getSuggestionEdit(activity).getText().toString().trim();
		if (suggestion.isEmpty()) {
			Toast.makeText(activity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
			return;
		}
		// The flag stays set until FeedBackHelper handles a reply, so repeated taps while a send
		// is running start no second thread.
		if (FeedBackActivity.isSending(activity)) {
			return;
		}
		// Stored before the thread starts, so sendRunnable reads the values typed at this click.
		FeedBackActivity.setFeedbackText(activity, suggestion);
		FeedBackActivity.setContactText(activity, FeedBackActivity.getContactEdit(activity).getText().toString().trim());
		FeedBackActivity.setSending(activity, true);
		FeedBackActivity.setSendThread(activity, new Thread(activity.sendRunnable));
		FeedBackActivity.getSendThread(activity).start();
	}
}
