package com.android.beikejinfu.view;

import android.view.MotionEvent;
import android.view.View;

import com.android.beikejinfu.R;

/**
 * Dismisses the popup when a finger lifts above the top edge of the pop_layout panel.
 */
class OutsideTouchListener implements View.OnTouchListener {
    final AutoInvestPopupWindow popup;

    OutsideTouchListener(AutoInvestPopupWindow popupWindow)
    {
        super();
        popup = popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        int i = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int j = (int)motionevent.getY();
        // Action 1 is ACTION_UP. Returning true consumes every touch on the content view.
        if(motionevent.getAction() == 1 && j < i)
            popup.dismiss();
        return true;
    }
}
