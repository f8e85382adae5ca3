/*
 * Shows a text string in a wrap-sized, focusable popup over a translucent dark background. The
 * constructor inflates popupwindow_detail and puts the string into its content TextView. It wires
 * DetailPopupTouchListener so that a lift above pop_layout dismisses the popup. However the popup
 * closes, ImageResetOnDismissListener sets icon_xl1 back on the ImageView passed in.
 */
package com.android.beikejinfu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.beikejinfu.R;

public class DetailPopupWindow extends PopupWindow
{
    /**
     * Package-private so that DetailPopupTouchListener can find pop_layout inside it.
     */
    View contentView;

    public DetailPopupWindow(Context context, AttributeSet attributeset)
    {
    }

    public DetailPopupWindow(Activity activity, ImageView imageview, String s)
    {
        super(activity);
        contentView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_detail, null);
        ((TextView)contentView.findViewById(R.id.content)).setText(s);
        setContentView(contentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new DetailPopupTouchListener(this));
        // The ImageView is not changed here, only on dismiss.
        setOnDismissListener(new ImageResetOnDismissListener(this, imageview));
    }
}
