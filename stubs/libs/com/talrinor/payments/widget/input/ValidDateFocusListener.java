// Stand-in for the com.talrinor payment SDK's focus listener of WYPValidDateInput: does nothing.
package com.talrinor.payments.widget.input;

import android.view.View;

class ValidDateFocusListener implements View.OnFocusChangeListener {

    ValidDateFocusListener(WYPValidDateInput input) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
