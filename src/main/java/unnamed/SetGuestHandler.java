/*
 * Handles messages from the gesture password setup screen on this handler's looper. Only what 1
 * does anything: it turns the hint text black and changes its wording. Every other what is
 * ignored.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.SetGuestActivity;

/**
 * After the first drawing (message 1) the hint asks for the pattern again; the second drawing's
 * outcome goes to GuestPasswordCallback.
 */
public class SetGuestHandler extends Handler {
	private final SetGuestActivity activity;

	public SetGuestHandler(SetGuestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			SetGuestActivity.getHintView(activity).setTextColor(Color.BLACK);
			SetGuestActivity.getHintView(activity).setText("请再次绘制手势密码");
		}
	}
}
