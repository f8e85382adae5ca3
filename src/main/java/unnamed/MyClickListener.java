/*
 * Ignores its fragment argument and does nothing on click, so attaching it would only swallow
 * taps.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.fragment.SelfCenterFragment;

/**
 * The account tab's public click listener; nothing in the code attaches it (its rows are bound
 * through @OnClick).
 */
public class MyClickListener implements View.OnClickListener {
	public MyClickListener(SelfCenterFragment fragment) {
	}

	@Override
	public void onClick(View v) {
	}
}
