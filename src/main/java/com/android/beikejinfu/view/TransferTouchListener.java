/*
 * Touch handler on a TransferSettingsPopupWindow's content view that closes the popup when a
 * finger lifts above pop_layout.
 */
package com.android.beikejinfu.view;

import android.view.MotionEvent;
import android.view.View;

import com.android.beikejinfu.R;

/**
 * 在弹窗内容区域上方抬起手指时关闭弹窗
 */
class TransferTouchListener implements View.OnTouchListener {
    final TransferSettingsPopupWindow popup;

    TransferTouchListener(TransferSettingsPopupWindow transfersettingspopupwindow)
    {
        super();
        popup = transfersettingspopupwindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // pop_layout is looked up on each event. With its top at 400, an ACTION_UP at y 399
        // dismisses the popup, while one at y 400 or lower leaves it open.
        int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int)motionevent.getY();
        // Y is in content-view coordinates. Returning true consumes every touch.
        if(motionevent.getAction() == MotionEvent.ACTION_UP && y < top)
            popup.dismiss();
        return true;
    }
}
