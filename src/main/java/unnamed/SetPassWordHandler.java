/*
 * Receives SetPassWordRunnable's result on the handler's looper. what 1 toasts success and
 * finishes the screen. Any other what shows msg.obj in a dialog, so obj must be a String there.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.gomoney.SetPassWord;

/**
 * Ends setting the pay password: what 1 says so and closes the screen, else shows the message.
 */
public class SetPassWordHandler extends Handler {
	private final SetPassWord activity;

	public SetPassWordHandler(SetPassWord activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(activity, "交易密码设置成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			DialogHelper.showMessage(activity, (String) msg.obj);
		}
	}
}
