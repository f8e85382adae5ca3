/*
 * Starts WithdrawActivity with an intent that carries no extras, so nothing from the balance
 * screen is handed over; the balance screen stays underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.beikejinfu.WithdrawActivity;
import com.android.beikejinfu.selfcenter.MyYuEActivity;

/**
 * The balance screen's withdraw link: opens the withdraw screen.
 */
public class MyYuEWithdrawClickListener implements View.OnClickListener {
	private final MyYuEActivity activity;

	public MyYuEWithdrawClickListener(MyYuEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WithdrawActivity.class));
	}
}
