/*
 * An empty subclass of SwipeBackActivity, giving its pages the same base.
 */
package com.android.beikejinfu.ui.swipeback;

public class BaseSwipeBackFragmentActivity extends SwipeBackActivity {
}
