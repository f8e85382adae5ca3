/*
 * Format checks for phone numbers and email addresses, plus a half-second click guard shared by
 * all callers; both checks return false for null instead of throwing.
 */
package com.android.beikejinfu.utils;

import java.util.regex.Pattern;

public class EmailUtils {
    private static final long FAST_CLICK_MILLIS = 500;
    /**
     * Static, so a click on one button also blocks a click on another within the window.
     */
    private static long lastClickTime;

    /** Eleven digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && Pattern.matches("1\\d{10}", phone);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
    }

    /** True for a second call within half a second of the last one that passed. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
