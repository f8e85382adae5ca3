/*
 * Holds no state; its constructor takes the activity and keeps nothing.
 */
package unnamed;

import com.android.beikejinfu.InvestActivity;

/**
 * Held by the invest screen, which calls nothing on it.
 */
public class InvestHelper {
	public InvestHelper(InvestActivity activity) {
	}
}
