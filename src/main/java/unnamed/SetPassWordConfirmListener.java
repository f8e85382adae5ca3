/*
 * Validates the two new-password fields on the UI thread. It then stores all three passwords in
 * the SetPassWord screen and starts a worker thread on the screen's submit runnable.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.gomoney.SetPassWord;

/**
 * Submits the new pay password: at least 6 characters, typed twice the same; the old one goes
 * with it.
 */
public class SetPassWordConfirmListener implements View.OnClickListener {
	private final SetPassWord activity;

	public SetPassWordConfirmListener(SetPassWord activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String newPassword = SetPassWord.getNewPasswordEdit(activity).getText().toString();
		String confirmPassword = SetPassWord.getConfirmPasswordEdit(activity).getText().toString();
		// Length is checked first. "12345" typed twice fails here, while "123456" against "123457"
		// fails the equality check.
		if (newPassword.length() < 6) {
			DialogHelper.showMessage(activity, "交易密码至少6位");
		} else if (!newPassword.equals(confirmPassword)) {
			DialogHelper.showMessage(activity, "两次输入的密码不一致");
		} else {
			// These must be stored before the thread starts, because SetPassWordRunnable reads
			// them back through the getters.
			SetPassWord.setNewPassword(activity, newPassword);
			SetPassWord.setConfirmPassword(activity, confirmPassword);
			SetPassWord.setOldPassword(activity, SetPassWord.getOldPasswordEdit(activity).getText().toString());
			SetPassWord.setWorker(activity, new Thread(SetPassWord.getSubmitRunnable(activity)));
			SetPassWord.getWorker(activity).start();
		}
	}
}
