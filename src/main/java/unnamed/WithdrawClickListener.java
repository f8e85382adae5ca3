/*
 * Toggles on the screen's fee thread. With none stored, a click starts the screen's resultRunnable
 * to look the fee up. With one stored, the click clears it and opens an HtmlActivity on the
 * rewritten withdraw URL, with the amount and the encoded session id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.beikejinfu.HtmlActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.WithdrawActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.net.URLEncoder;

/**
 * The button of the withdraw confirmations: the first (amount) looks the fee up, which shows the
 * second; the second (fee) opens the escrow's withdraw page for the amount.
 */
public class WithdrawClickListener implements View.OnClickListener {
	private final WithdrawActivity activity;

	public WithdrawClickListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null fee thread means no fee lookup has started yet. WithdrawDataLoader also clears it
		// on failure, so after an error the next click looks the fee up again instead of opening
		// the page.
		if (WithdrawActivity.getFeeThread(activity) == null) {
			WithdrawActivity.setFeeThread(activity, new Thread(activity.resultRunnable));
			WithdrawActivity.getFeeThread(activity).start();
			return;
		}
		// Cleared before the page opens, so that the next click on this screen starts with a fresh
		// fee lookup.
		WithdrawActivity.setFeeThread(activity, null);
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("title", activity.getString(R.string.title_withdraw));
		intent.putExtra("url", OkHttpRequest.rewrite(WithdrawActivity.getWithdrawUrl(activity)) + "?appSource=android&amount="
				+ WithdrawActivity.getAmountText(activity) + "&jsessionid=" + URLEncoder.encode(activity.getApp().getSessionId()));
		activity.startActivity(intent);
	}
}
