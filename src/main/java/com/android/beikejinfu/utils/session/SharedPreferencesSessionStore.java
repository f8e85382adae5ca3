/*
 * Keeps session strings in a private SharedPreferences file, named "session" unless another name
 * is given, each stored in the Entry2 text form. Writes turn a relative lifetime in seconds into
 * an absolute deadline in epoch seconds, or 0 when there is none. get parses the stored text and
 * returns null once that deadline has passed.
 */
package com.android.beikejinfu.utils.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Map;

public class SharedPreferencesSessionStore extends SessionStore {

    /**
     * Stored as "expiry:value"; expiry is in seconds, 0 means it never expires.
     */
    protected static class Entry2 {

        protected String value;

        /**
         * Absolute deadline in epoch seconds as written by the store, not the relative lifetime
         * passed to putWithExpiry.
         */
        protected long expiry;

        public Entry2(String value, long expiry) {
            this.value = value;
            this.expiry = expiry;
        }

        public Entry2(String value) {
            this(value, 0);
        }

        @Override
        public String toString() {
            return new StringBuilder().append(expiry).append(":").append(value).toString();
        }

        /**
         * Splits at the first colon only, so values may contain colons: "60:a:b" gives expiry 60
         * and value "a:b". Null input or text without a colon yields null, and a non-numeric
         * prefix makes Long.parseLong throw NumberFormatException.
         */
        public static Entry2 parse(String str) {
            Entry2 entry = null;
            if (str != null) {
                int n = str.indexOf(':');
                if (n != -1) {
                    entry = new Entry2(str.substring(n + 1), Long.parseLong(str.substring(0, n)));
                }
            }
            return entry;
        }
    }

    private static final String DEFAULT_NAME = "session";

    protected SharedPreferences preferences;

    public SharedPreferencesSessionStore(Context context) {
        this(context, DEFAULT_NAME);
    }

    public SharedPreferencesSessionStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void putWithExpiry(String name, String value, long expiry) {
        // A zero or negative lifetime stores deadline 0. Otherwise the deadline is the current
        // time in seconds plus the lifetime, e.g. 1,000,000,000,000 ms now and expiry 60 give
        // 1,000,000,060. Each put commits synchronously.
        if (expiry <= 0) {
            preferences.edit().putString(name, new Entry2(value).toString()).commit();
        }
        else {
            preferences.edit()
                    .putString(
                            name,
                            new Entry2(value, new Date().getTime() / 1000 + expiry).toString())
                    .commit();
        }
    }

    @Override
    public void putAllWithExpiry(Map<String, String> map, long expiry) {
        // One editor collects every entry and a single commit writes them together; the current
        // time is read again for each entry.
        SharedPreferences.Editor editor = preferences.edit();
        for (String name : map.keySet()) {
            String value = map.get(name);
            if (expiry <= 0) {
                editor.putString(name, new Entry2(value).toString());
            }
            else {
                editor.putString(
                        name,
                        new Entry2(value, new Date().getTime() / 1000 + expiry).toString());
            }
        }
        editor.commit();
    }

    @Override
    public String get(String name) {
        // A missing key gives null from getString and therefore from parse. An expired entry
        // returns null but stays in the file.
        Entry2 entry = Entry2.parse(preferences.getString(name, null));
        if (entry != null) {
            if (entry.expiry > 0) {
                if (entry.expiry <= new Date().getTime() / 1000) {
                    return null;
                }
            }
            return entry.value;
        }
        return null;
    }

}
