// Stand-in for the com.talrinor payment SDK's ValidDatePicker: shows nothing and never picks a date.
package com.talrinor.payments.widget.datepicker;

import android.content.Context;

public class ValidDatePicker {

    public interface OnDateSelectedListener {
    }

    public ValidDatePicker(Context context) {
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
    }
}
