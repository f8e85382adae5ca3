/*
 * A text input whose date comes only from a date picker. Initialization creates the picker, hands
 * this view to its selection listener, disables typing, and attaches click and focus listeners.
 * Masking saves the parent's text value in rawValue before showing the masked form, and reads
 * strip the "/" separator.
 */
package com.talrinor.payments.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrinor.util.StringUtil;

public class WYPValidDateInput extends WYPInput
{
    private Context context = null;
    com.talrinor.payments.widget.datepicker.ValidDatePicker datePicker = null;

    private View.OnFocusChangeListener focusChangeListener = new ValidDateFocusListener(this);
    private View.OnClickListener clickListener = new ValidDateClickListener(this);

    public WYPValidDateInput(Context context)
    {
        super(context);
        initialize(context);
    }

    public WYPValidDateInput(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initialize(context);
    }

    public WYPValidDateInput(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        initialize(context);
    }

    private void initialize(Context context)
    {
        this.context = context;
        // Every constructor calls initialize, so each instance gets its own picker built with the
        // constructor's context.
        datePicker = new com.talrinor.payments.widget.datepicker.ValidDatePicker(this.context);
        datePicker.setOnDateSelectedListener(new ValidDateSelectListener(this));
        // The date is chosen from the picker only, never typed in
        setKeyListener(null);
        setOnClickListener(clickListener);
        setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public final void applyMask() {
        // rawValue must be read before setText, because setText replaces the displayed text with
        // its masked form; getMaskedValue later re-masks this saved value.
        rawValue = super.getTextValue();
        setText(StringUtil.maskDate(rawValue));
        masked = true;
        // All compound drawables are cleared while the value is shown masked.
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public final String getMaskedValue(){
        return StringUtil.maskDate(rawValue);
    }

    // Returns the entered date without the "/" separator
    @Override
    public String getTextValue()
    {
        return StringUtil.removeSeparator(super.getTextValue(), "/");
    }
}
