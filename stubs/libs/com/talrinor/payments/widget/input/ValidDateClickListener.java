// Stand-in for the com.talrinor payment SDK's click listener of WYPValidDateInput: does nothing.
package com.talrinor.payments.widget.input;

import android.view.View;

class ValidDateClickListener implements View.OnClickListener {

    ValidDateClickListener(WYPValidDateInput input) {
    }

    @Override
    public void onClick(View v) {
    }
}
