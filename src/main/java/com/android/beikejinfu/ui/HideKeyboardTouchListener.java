/*
 * On any touch, moves focus to the activity's layout and hides the soft keyboard; returning false
 * lets the touched view still handle the event.
 */
package com.android.beikejinfu.ui;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final ProductToBuyActivity activity;
    
    HideKeyboardTouchListener(ProductToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Taking focus away from the amount input lets AmountFocusListener round the typed amount.
        activity.layout.setFocusable(true);
        activity.layout.setFocusableInTouchMode(true);
        activity.layout.requestFocus();
        activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
