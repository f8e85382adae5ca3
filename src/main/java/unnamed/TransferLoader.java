/*
 * Runs on a worker thread. It posts the screen's transfer id and sends exactly one message to the
 * detail screen's DataHandler.
 */
package unnamed;

import com.android.beikejinfu.LoanItemDetailActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the transfer (productType 100) the detail screen was opened for and hands it to the
 * screen's DataHandler: what 1 with the LoanItem, or what 0 with the message.
 */
public class TransferLoader implements Runnable {
	private final LoanItemDetailActivity activity;

	public TransferLoader(LoanItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("transferId", String.valueOf(LoanItemDetailActivity.getTransferId(activity)));
		// The network error text stays unless the reply parses and carries msg.
		String error = "网络错误，请稍后重试";
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm("https://www.lending.example/api/transferDetail.html", params));
			if (root.getBoolean("success")) {
				LoanItem item = new Gson().fromJson(root.getJSONObject("loan").toString(), LoanItem.class);
				LoanItemDetailActivity.getDataHandler(activity).obtainMessage(1, item).sendToTarget();
				return;
			}
			error = root.getString("msg");
		} catch (Exception e) {
		}
		LoanItemDetailActivity.getDataHandler(activity).obtainMessage(0, error).sendToTarget();
	}
}
