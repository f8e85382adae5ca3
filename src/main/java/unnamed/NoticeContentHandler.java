/*
 * Handles the message from NoticeContentLoadTask on the handler's thread. On what 1 it stores the
 * text before redrawing, so refreshContent sees the new text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.notice.NoticeContentActivity;

/**
 * Shows what NoticeContentLoadTask loaded: what 1 the notice's text, else the message.
 */
public class NoticeContentHandler extends Handler {
	private final NoticeContentActivity activity;

	public NoticeContentHandler(NoticeContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			NoticeContentActivity.setNoticeContent(activity, (String) msg.obj);
			NoticeContentActivity.refreshContent(activity);
		} else {
			// Any other what carries an error string for the toast; the load task sends only 0
			// here.
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
