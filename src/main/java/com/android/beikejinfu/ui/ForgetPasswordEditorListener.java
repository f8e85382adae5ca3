/*
 * Runs the password reset submit on the activity when the keyboard's done action fires in the new
 * password field.
 */
package com.android.beikejinfu.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ForgetPasswordEditorListener implements TextView.OnEditorActionListener {

    final AccountForgetPasswordActivity activity;

    ForgetPasswordEditorListener(AccountForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the done action, marking it consumed. Every other action returns
        // false and gets the editor's default handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitNewPassword();
            handled = true;
        }
        return handled;
    }
}
