/*
 * Adds no members; it behaves exactly like SwipeBackActivity.
 */
package com.android.beikejinfu.ui.swipeback;

public class BaseSwipeBackPagerActivity extends SwipeBackActivity {
}
