/*
 * The constructor discards the activity, and the class holds no state or behaviour.
 */
package unnamed;

import com.android.beikejinfu.UserAccountActivity;

/**
 * The account screen keeps one in a public field; nothing in the code uses it.
 */
public class UserAccountRefreshTask {
	public UserAccountRefreshTask(UserAccountActivity activity) {
	}
}
