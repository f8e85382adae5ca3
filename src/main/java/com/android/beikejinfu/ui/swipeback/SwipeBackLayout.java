/*
 * Intercepts a drag only when it starts near the left edge and runs mostly horizontally, then
 * takes the rest of the gesture and finishes the page on a release far enough to the right.
 */
package com.android.beikejinfu.ui.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.android.beikejinfu.utils.ActivityNavigator;

/**
 * Holds a page's content; a drag from the left edge over a third of the width leaves the page.
 */
public class SwipeBackLayout extends FrameLayout {
    private final Activity activity;
    /**
     * Read on every event, so switching it mid-gesture takes effect at once.
     */
    private boolean seekBarTouch;
    private float downX;
    private float downY;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** True keeps the page from being swiped away. */
    public void setSeekBarTouch(boolean seekBarTouch) {
        this.seekBarTouch = seekBarTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (seekBarTouch) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // Example on a 1080 px wide layout: a drag from x 50 that has moved 80 px right and 20
            // px down is taken, since 50 < 108, 80 > 40 and 80 > 54.
            return downX < getWidth() / 10f && dx > 2 * Math.abs(ev.getY() - downY) && dx > getWidth() / 20f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // At 1080 px the finger must lift more than 360 px to the right of where it went down.
        if (!seekBarTouch && ev.getAction() == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3f) {
            ActivityNavigator.exitPage(activity);
        }
        return true;
    }
}
