/*
 * Tells swipeLayout whether a finger is on the seek bar: true on down and move, false on up and
 * cancel.
 */
package com.android.beikejinfu.ui;

import android.view.MotionEvent;
import android.view.View;

class SeekBarTouchListener implements View.OnTouchListener {

    final ProductToBuyActivity activity;
    
    SeekBarTouchListener(ProductToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
        // 拖动
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                activity.swipeLayout.setSeekBarTouch(true);
                break;
            // 离开
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.swipeLayout.setSeekBarTouch(false);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the seek bar itself still tracks the
        // drag.
        return false;
    }
}
