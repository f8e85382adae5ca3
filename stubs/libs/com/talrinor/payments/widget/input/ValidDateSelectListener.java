// Stand-in for the com.talrinor payment SDK's date listener of WYPValidDateInput (the stand-in picker never picks).
package com.talrinor.payments.widget.input;

import com.talrinor.payments.widget.datepicker.ValidDatePicker;

class ValidDateSelectListener implements ValidDatePicker.OnDateSelectedListener {

    ValidDateSelectListener(WYPValidDateInput input) {
    }
}
