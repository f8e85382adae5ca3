/*
 * Adds nothing to SwipeBackActivity; subclasses inherit its behaviour unchanged.
 */
package com.android.beikejinfu.ui.swipeback;

public class BaseSwipeBackActivity extends SwipeBackActivity {
}
