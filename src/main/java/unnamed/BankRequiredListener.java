/*
 * Opens UserAccountActivity on top of the withdraw screen without finishing it, so going back from
 * the account screen returns to withdraw; no extras are passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.beikejinfu.UserAccountActivity;
import com.android.beikejinfu.WithdrawActivity;

/**
 * The withdraw screen's prompt when no bank card is bound yet: opens the account screen, where the bank card is.
 */
public class BankRequiredListener implements View.OnClickListener {
	private final WithdrawActivity activity;

	public BankRequiredListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserAccountActivity.class));
	}
}
