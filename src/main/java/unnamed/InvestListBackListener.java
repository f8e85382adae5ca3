/*
 * Back handler for any Activity; it finishes the one it was built with and holds no other state.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the account log (InvestListActivity): closes the screen.
 */
public class InvestListBackListener implements View.OnClickListener {
	private final Activity activity;

	public InvestListBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
