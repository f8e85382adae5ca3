/*
 * Bottom sheet that offers two photo-source options and a cancel button. The constructor inflates
 * popupwindow_headimg and makes the window full-width and focusable, with the bottom animation and
 * a translucent dark background. Cancel, or a lift above pop_layout, dismisses the sheet. Both
 * option views, tv1 and tv2, go to the caller's PhotoSourceListener, which must tell them apart by
 * the view it receives.
 */
package com.android.beikejinfu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.mine.MineAccountRl3PersonalDataActivity;

public class HeadImagePopupWindow extends PopupWindow
{
    /**
     * Package-private so that HeadImagePopupTouchListener can look up pop_layout in it.
     */
    View contentView;
    private TextView cancelButton;

    public HeadImagePopupWindow(Context context, AttributeSet attributeset)
    {
    }

    public HeadImagePopupWindow(Activity activity, MineAccountRl3PersonalDataActivity.PhotoSourceListener photosourcelistener)
    {
        super(activity);
        contentView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_headimg, null);
        cancelButton = (TextView)contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottomPopupWindow);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new HeadImagePopupTouchListener(this));
        // The sheet does not dismiss itself on these clicks; closing it after an option is picked
        // is left to the PhotoSourceListener.
        contentView.findViewById(R.id.tv1).setOnClickListener(photosourcelistener);
        contentView.findViewById(R.id.tv2).setOnClickListener(photosourcelistener);
    }
}
