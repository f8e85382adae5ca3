/*
 * Ignores its MainActivity argument and does nothing on click, so attaching it would only swallow
 * taps.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.main.MainActivity;

/**
 * The main screen's public click listener; nothing in the code attaches it.
 */
public class MainClickListener implements View.OnClickListener {
	public MainClickListener(MainActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
