/*
 * Forwards the click by calling performClick on the register_submit view, so that view's own
 * listener runs and this class holds no submit logic.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.RegisterActivity;

/**
 * The submit button under the submit label: the same as tapping the label.
 */
public class RegisterSubmitClickListener implements View.OnClickListener {
	private final RegisterActivity activity;

	public RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.register_submit).performClick();
	}
}
