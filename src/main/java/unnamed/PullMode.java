/*
 * A plain enum of four constants with no fields or methods.
 */
package unnamed;

/**
 * The state of a pull-to-refresh header or footer (lib.ui.LoadingLayout).
 */
public enum PullMode {
	RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
