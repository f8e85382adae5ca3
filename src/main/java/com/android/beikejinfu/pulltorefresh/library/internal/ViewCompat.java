/*
 * Static helpers that pick a View call by platform API level, so that newer methods are reached
 * only on devices that have them. Calls that need API 16 or API 11 sit in nested classes marked
 * with that target level. Older devices get a 16 ms delayed post, the older background setter, or,
 * for the layer type, no call at all.
 */
package com.android.beikejinfu.pulltorefresh.library.internal;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewCompat {

    public static void postCompat(View view, Runnable post) {
        if (Build.VERSION.SDK_INT >= 16) {
            JellyBeanViewCompat.postOnAnimation(view, post);
        } else {
            // 16 ms is about one frame at 60 fps, which approximates postOnAnimation's next-frame
            // timing.
            view.postDelayed(post, 16);
        }
    }

    public static void setBackgroundCompat(View view, Drawable background) {
        if (Build.VERSION.SDK_INT >= 16) {
            JellyBeanViewCompat.setBackground(view, background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    public static void setLayerTypeCompat(View view, int layerType) {
        if (Build.VERSION.SDK_INT >= 11) {
            LayerTypeCompat.setLayerType(view, layerType);
        }
    }

    @TargetApi(16)
    static class JellyBeanViewCompat {

        public static void setBackground(View view, Drawable background) {
            view.setBackground(background);
        }

        public static void postOnAnimation(View view, Runnable post) {
            view.postOnAnimation(post);
        }

    }

    @TargetApi(11)
    static class LayerTypeCompat {

        public static void setLayerType(View view, int layerType) {
            // No Paint is given for the layer.
            view.setLayerType(layerType, null);
        }

    }
}
