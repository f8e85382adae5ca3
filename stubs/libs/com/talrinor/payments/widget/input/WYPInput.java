// Stand-in for the com.talrinor payment SDK's WYPInput: a plain EditText base for the SDK's input fields.
package com.talrinor.payments.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public abstract class WYPInput extends EditText {
    protected String rawValue;
    protected boolean masked;

    public WYPInput(Context context) {
        super(context);
    }

    public WYPInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WYPInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void applyMask();

    public abstract String getMaskedValue();

    public String getTextValue() {
        return getText().toString();
    }
}
