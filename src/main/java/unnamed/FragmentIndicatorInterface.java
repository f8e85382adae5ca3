/*
 * Callbacks the main screen implements for the tab bar's login and update needs.
 */
package unnamed;

/**
 * What the tab bar (fragment.FragmentIndicator) asks of the main screen.
 */
public interface FragmentIndicatorInterface {
	boolean isLoggedIn();

	void goToLogin();

	void markReturnFromLogin();

	void checkUpdate();
}
