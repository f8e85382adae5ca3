/*
 * Adds nothing to SwipeBackActivity; it only gives its pages a base type of their own.
 */
package com.android.beikejinfu.ui.swipeback;

public class SwipeBackHeaderActivity extends SwipeBackActivity {
}
