/*
 * Receives RechargeRunnable's result on the main thread and opens HtmlActivity with the page body
 * as data and the pending URL that the runnable stored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.HtmlActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.RechargeActivity;

/**
 * Opens the recharge's payment page (what 1) in the web page screen, or says it could not be had.
 */
public class RechargePageLoader extends Handler {
	private final RechargeActivity activity;

	public RechargePageLoader(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// RechargeRunnable sends what 0, with no obj, on any exception.
		if (msg.what != 1) {
			DialogHelper.show(activity, "网络错误，请稍后重试");
			return;
		}
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("title", activity.getString(R.string.title_recharge));
		intent.putExtra("data", (String) msg.obj);
		// Read here; RechargeRunnable sets it just before it sends what 1.
		intent.putExtra("rurl", RechargeActivity.getPendingUrl(activity));
		activity.startActivity(intent);
	}
}
