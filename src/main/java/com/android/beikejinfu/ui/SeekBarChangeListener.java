/*
 * Turns seek bar progress into an amount, buyMoney plus that many steps of the product's increase,
 * and writes it to the amount input and the earnings unless the input has focus.
 */
package com.android.beikejinfu.ui;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final ProductToBuyActivity activity;
    
    SeekBarChangeListener(ProductToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(!activity.amountFocused){
            // Example: progress 3 with increase 100 and buyMoney 1000 gives 1300.
            long seekValue = (long) (progress * activity.product.getIncrease() + activity.buyMoney);
            activity.buyMoneyInput.setText(seekValue + "");
            activity.updateEarnings(seekValue);
        }
    }
}
