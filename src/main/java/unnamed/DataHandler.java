/*
 * Dispatches TransferLoader results: msg.obj must be a LoanItem when what is 1 and a String
 * otherwise, or the cast throws on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.LoanItemDetailActivity;

/**
 * Shows what TransferLoader loaded: what 1 the transfer, else the message.
 */
public class DataHandler extends Handler {
	private final LoanItemDetailActivity activity;

	public DataHandler(LoanItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			LoanItemDetailActivity.showDetail(activity, (LoanItem) msg.obj);
		} else {
			LoanItemDetailActivity.showError(activity, (String) msg.obj);
		}
	}
}
