/*
 * Applies ActiveCenterLoadTask's result to the activity center on the thread of this handler's
 * Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.domain.Notice;
import com.android.beikejinfu.notice.ActiveCenterActivity;

import java.util.Arrays;

/**
 * Shows what ActiveCenterLoadTask loaded: what 1 the notices in the list, else the message.
 */
public class ActiveCenterHandler extends Handler {
	private final ActiveCenterActivity activity;

	public ActiveCenterHandler(ActiveCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Dismissed first, so the loading dialog closes on success and on failure alike.
		ActiveCenterActivity.getLoadingDialog(activity).dismiss();
		if (msg.what == 1) {
			// obj must be the Notice array sent with what 1; the notices are appended to the
			// existing list before it is refreshed.
			ActiveCenterActivity.getNotices(activity).addAll(Arrays.asList((Notice[]) msg.obj));
			ActiveCenterActivity.refreshList(activity);
		} else {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
