/*
 * Dismisses the loading dialog first on every message. On what 1 it appends the Notice array to
 * the activity's list and then refreshes the list, so repeated loads add rows rather than replace
 * them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.domain.Notice;
import com.android.beikejinfu.notice.NoticeActivity;

import java.util.Arrays;

/**
 * Shows what NoticeLoadTask loaded: what 1 the notices in the list, else the message.
 */
public class NoticeHandler extends Handler {
	private final NoticeActivity activity;

	public NoticeHandler(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		NoticeActivity.getLoadingDialog(activity).dismiss();
		if (msg.what == 1) {
			NoticeActivity.getNotices(activity).addAll(Arrays.asList((Notice[]) msg.obj));
			NoticeActivity.refreshList(activity);
		} else {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
