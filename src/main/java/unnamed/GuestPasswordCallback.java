/*
 * Reacts to the gesture view's result while a new gesture password is confirmed. A match sets
 * gpw_flag in the preferences named by R.string.perf and closes the screen; a mismatch updates the
 * hint and shakes it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.beikejinfu.R;
import com.android.beikejinfu.SetGuestActivity;
import com.android.beikejinfu.ui.gesture.GesturePathView;

/**
 * Setting the gesture password: the second drawing matching the first turns the lock on; else the
 * hint says so and both drawings start again.
 */
public class GuestPasswordCallback implements GesturePathView.Callback {
	private final SetGuestActivity activity;

	public GuestPasswordCallback(SetGuestActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each drawing is ignored here; only the correct and wrong results act.
	 */
	@Override
	public void onPatternInput(String pattern) {
	}

	@Override
	public void onPatternCorrect() {
		activity.getSharedPreferences(activity.getString(R.string.perf), Context.MODE_PRIVATE).edit().putBoolean("gpw_flag", true).commit();
		Toast.makeText(activity, "手势密码设置成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onPatternWrong() {
		SetGuestActivity.getHintView(activity).setText("两次绘制不一致，请重新绘制");
		activity.shakeHint();
	}
}
