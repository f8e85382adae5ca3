/*
 * Logs a warning under the shared PullToRefresh tag, naming the deprecated attribute that was used
 * and the attribute that replaces it.
 */
package com.android.beikejinfu.pulltorefresh.library.internal;

import android.util.Log;

public class AttrLogger {

    static final String TAG = "PullToRefresh";

    public static void logDeprecatedAttr(String oldAttr, String newAttr) {
        Log.w(TAG, "You're using the deprecated " + oldAttr + " attr, please switch over to " + newAttr);
    }

}
