/*
 * The constructor ignores the activity it is given and keeps no state.
 */
package unnamed;

import com.android.beikejinfu.main.MainActivity;

/**
 * A helper the main screen keeps in a public field; nothing in the code calls it.
 */
public class TabSwitchHelper {
	public TabSwitchHelper(MainActivity activity) {
	}
}
