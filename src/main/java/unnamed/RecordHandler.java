/*
 * Runs on the main thread after RecordLoader's worker. The dialog is dismissed first, so it closes
 * whether or not the load succeeded, and on success setupList reads the records that RecordLoader
 * has already added.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.InvestRecordActivity;

/**
 * Ends the loading of a loan's investment records: what 1 shows the list, else the message.
 */
public class RecordHandler extends Handler {
	private final InvestRecordActivity activity;

	public RecordHandler(InvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		InvestRecordActivity.getLoadingDialog(activity).dismiss();
		if (msg.what == 1) {
			InvestRecordActivity.setupList(activity);
		} else {
			DialogHelper.showMessage(activity, (String) msg.obj);
		}
	}
}
