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
        int i = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int j = (int)motionevent.getY();
        // Action 1 is ACTION_UP, and Y is in content-view coordinates. Returning true consumes
        // every touch.
        if(motionevent.getAction() == 1 && j < i)
            popup.dismiss();
        return true;
    }
}
