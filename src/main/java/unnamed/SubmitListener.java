/*
 * Checks the trimmed name first, and the ID number only if the name passed, so at most one error
 * is toasted. On success the name, ID and phone are stored in the activity. A confirmation dialog
 * wired to the activity's submit listener is then shown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.beikejinfu.RealNameActivity;

/**
 * The real-name screen's OK button: checks the name and ID card number, keeps them and asks to
 * confirm the submission.
 */
public class SubmitListener implements View.OnClickListener {
	private final RealNameActivity activity;

	public SubmitListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = RealNameActivity.getNameInput(activity).getText().toString().trim();
		String id = RealNameActivity.getIdInput(activity).getText().toString().trim();
		String error = NameFocusListener.check(name);
		if (error == null) {
			error = IdFocusListener.check(id);
		}
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			return;
		}
		RealNameActivity.setRealName(activity, name);
		RealNameActivity.setIdNumber(activity, id);
		// The phone is trimmed and stored without any check.
		RealNameActivity.setPhoneNumber(activity, RealNameActivity.getPhoneInput(activity).getText().toString().trim());
		DialogHelper.showConfirmDialog(activity, RealNameActivity.getSubmitListener(activity), "确认提交",
				"姓名：" + name + "\n身份证号：" + id);
	}
}
