/*
 * Returns the default display's width and height in pixels as a two-element array, read through
 * the WindowManager service.
 */
package com.android.beikejinfu.utils;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 获取屏幕尺寸，返回长度为2的数组：0为宽度、1为高度
     */
    public static int[] getScreenSize(Context con) {
        WindowManager wm = (WindowManager) con
                .getSystemService(Context.WINDOW_SERVICE);
        return new int[]{wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight()};
    }
}
