/*
 * Adds nothing of its own: running it posts, stores and refreshes exactly as UserAccountInfoTask
 * does.
 */
package unnamed;

import com.android.beikejinfu.UserAccountActivity;

/**
 * The bank card row: the card is part of the user, so it reloads the user like UserAccountInfoTask.
 */
public class UserBankCardTask extends UserAccountInfoTask {

	public UserBankCardTask(UserAccountActivity activity) {
		super(activity);
	}
}
