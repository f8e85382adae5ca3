package com.android.beikejinfu.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.beikejinfu.utils.ToastUtils;

/**
 * TextWatcher to limit transfer amount so that it can't be greater than the estimated value
 */
class AmountTextWatcher implements TextWatcher {

    final MyTransferSettingsActivity settingsActivity;

    AmountTextWatcher(MyTransferSettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Empty text is skipped, so clearing the field never triggers the check.
        if (!s.toString().equalsIgnoreCase("")) {
            // Expects only digits within int range; parseInt throws otherwise.
            if (Integer.parseInt(s.toString()) > settingsActivity.maxPrice) {
                ToastUtils.show(settingsActivity.activity, "不能大于预估价值");
                // Keeps the text before the edit point: with maxPrice 80, typing 5 after 8 gives
                // 85, which is cut back to 8.
                settingsActivity.priceInput.setText(s.toString().subSequence(0, start));
                settingsActivity.priceInput.setSelection(start);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
