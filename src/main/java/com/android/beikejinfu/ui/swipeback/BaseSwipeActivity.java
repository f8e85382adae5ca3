/*
 * Adds nothing to SwipeBackActivity; subclasses get its swipe layout and title helpers.
 */
package com.android.beikejinfu.ui.swipeback;

public class BaseSwipeActivity extends SwipeBackActivity {
}
