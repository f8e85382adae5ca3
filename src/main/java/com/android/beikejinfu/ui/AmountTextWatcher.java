/*
 * Recomputes earnings and the seek bar position on every edit of the amount input, using the same
 * round-down-to-increase rule as AmountFocusListener but never rewriting the typed text.
 */
package com.android.beikejinfu.ui;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {

    final ProductToBuyActivity activity;
    
    AmountTextWatcher(ProductToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int value = 0;
        if(!s.toString().equalsIgnoreCase("")){
            long l = Long.parseLong(s.toString());
            if(l % activity.product.getIncrease() > 0){
                long tmp = (long)(l - l % activity.product.getIncrease());
                if(tmp == 0) tmp = activity.buyMoney;
                activity.updateEarnings(tmp);
                value = (int) ((tmp - activity.buyMoney)/ activity.product.getIncrease());
            }else{
                activity.updateEarnings(l);
                value = (int) ((l - activity.buyMoney) / activity.product.getIncrease());
            }
            // Moving the seek bar here fires SeekBarChangeListener, which leaves the text alone
            // while amountFocused is true, so what is being typed is not overwritten.
            activity.seekBar.setProgress(value);

        }
    }
}
