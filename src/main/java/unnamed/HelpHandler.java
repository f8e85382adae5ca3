/*
 * Receives HelpLoader's messages and first dismisses the progress dialog. It then either appends
 * the loaded topics and refreshes the list, or toasts the error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.domain.Help;
import com.android.beikejinfu.help.HelpActivity;

import java.util.Arrays;

/**
 * Shows what HelpLoader loaded: what 1 the topics in the list, else the message.
 */
public class HelpHandler extends Handler {
	private final HelpActivity activity;

	public HelpHandler(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		HelpActivity.getProgressDialog(activity).dismiss();
		if (msg.what == 1) {
			// Topics are appended to the existing items, not put in their place.
			HelpActivity.getHelpItems(activity).addAll(Arrays.asList((Help[]) msg.obj));
			HelpActivity.refreshList(activity);
		} else {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
