/*
 * Receives MyHoldAssetsLoadTask's reply in msg.obj and dismisses the loading dialog in every case.
 * A successful reply is passed on whole, as the raw string, to handleResult.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.selfcenter.MyHoldAssetsActivity;

import org.json.JSONObject;

/**
 * Shows the reply MyHoldAssetsLoadTask got: the held assets, or the server's message.
 */
public class MyHoldAssetsHandler extends Handler {
	private final MyHoldAssetsActivity activity;

	public MyHoldAssetsHandler(MyHoldAssetsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MyHoldAssetsActivity.getLoadingDialog(activity).dismiss();
		// Stays the network error unless a reply without success supplies msg; a null or
		// unparsable reply keeps this text.
		String error = "网络错误，请稍后重试";
		try {
			JSONObject root = new JSONObject((String) msg.obj);
			if (root.getBoolean("success")) {
				MyHoldAssetsActivity.handleResult(activity, (String) msg.obj);
				return;
			}
			error = root.getString("msg");
		} catch (Exception e) {
		}
		Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
	}
}
