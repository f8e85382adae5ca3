/*
 * Short-toast helpers under several names, all of which end in Toast.makeText; a duration argument
 * only picks between the platform's two lengths.
 */
package com.android.beikejinfu.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Durations of 2 s and more show as a long toast. */
    public static void show(Context context, String text, int duration) {
        // Example: 1500 gives LENGTH_SHORT, while 2000 and 3500 give LENGTH_LONG; the number
        // itself is never passed to the toast.
        Toast.makeText(context, text, duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId, int duration) {
        // The text is resolved first so the duration rule is applied in one place.
        show(context, context.getString(resId), duration);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showLongToast(Context context, String text) {
        // The only helper that is always long, whatever the caller passes.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showTip(Context context, String text) {
        show(context, text);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }
}
