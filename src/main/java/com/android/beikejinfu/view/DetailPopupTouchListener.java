/*
 * Touch handler on the content view of a DetailPopupWindow that closes the popup when a finger
 * lifts above the pop_layout child.
 */
package com.android.beikejinfu.view;

import android.view.MotionEvent;
import android.view.View;

import com.android.beikejinfu.R;

class DetailPopupTouchListener implements View.OnTouchListener {
    final DetailPopupWindow popup;

    DetailPopupTouchListener(DetailPopupWindow detailpopupwindow)
    {
        super();
        popup = detailpopupwindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // getTop is measured from the content view, the same frame as the event's Y. With a top of
        // 400, a lift at y 120 dismisses the popup and a lift at y 500 does not.
        int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int)motionevent.getY();
        // Returning true consumes every touch on the content view.
        if(motionevent.getAction() == MotionEvent.ACTION_UP && y < top)
            popup.dismiss();
        return true;
    }
}
