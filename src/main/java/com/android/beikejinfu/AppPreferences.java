/*
 * Opens the app's session store on the application context, so no activity is held. Each
 * getInstance call builds a new instance rather than sharing one.
 */
package com.android.beikejinfu;

import android.content.Context;

import com.android.beikejinfu.utils.session.SharedPreferencesSessionStore;

/**
 * The app's session store.
 */
public class AppPreferences extends SharedPreferencesSessionStore {

    private AppPreferences(Context context) {
        super(context.getApplicationContext());
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }
}
