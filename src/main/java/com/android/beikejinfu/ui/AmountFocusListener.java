/*
 * When the amount input loses focus, rounds the typed amount down to a multiple of the product's
 * increase, writes it back, refreshes the earnings and moves the seek bar to match. Gaining focus
 * only raises activity.amountFocused.
 */
package com.android.beikejinfu.ui;

import android.view.View;

class AmountFocusListener implements View.OnFocusChangeListener {

    final ProductToBuyActivity activity;
    
    AmountFocusListener(ProductToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int value = 0;
        // amountFocused is true while the field has focus. This stops SeekBarChangeListener from
        // overwriting what is being typed.
        if(!hasFocus){
            // An empty field leaves the text, the seek bar and the amountFocused flag unchanged.
            if(!activity.buyMoneyInput.getText().toString().equalsIgnoreCase("")){
                long l = Long.parseLong(activity.buyMoneyInput.getText().toString());
                if(l % activity.product.getIncrease() > 0){
                    long tmp = (long)(l - l % activity.product.getIncrease());
                    // Example with increase 100 and buyMoney 1000: 1250 becomes 1200 with progress
                    // 2, while 50 rounds to 0 and falls back to 1000 with progress 0.
                    if(tmp == 0) tmp = activity.buyMoney;
                    activity.buyMoneyInput.setText(tmp+"");
                    activity.updateEarnings(tmp);

                    value = (int) ((tmp - activity.buyMoney)/ activity.product.getIncrease());
                }else{
                    activity.updateEarnings(l);
                    value = (int) ((l - activity.buyMoney) / activity.product.getIncrease());
                }
                activity.seekBar.setProgress(value);
                activity.amountFocused = false;
            }
        }else{
            activity.amountFocused = true;
        }
    }
}
