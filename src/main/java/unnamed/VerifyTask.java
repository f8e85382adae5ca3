/*
 * Holds no state: its constructor ignores the real-name screen it is given.
 */
package unnamed;

import com.android.beikejinfu.RealNameActivity;

/**
 * The real-name screen keeps one in a public field; nothing in the code uses it.
 */
public class VerifyTask {
	public VerifyTask(RealNameActivity activity) {
	}
}
