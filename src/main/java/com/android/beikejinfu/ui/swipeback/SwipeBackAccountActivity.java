/*
 * Gives SmsLoginActivity subclasses the same content wrapping as SwipeBackActivity: each
 * setContentView places the layout inside a new SwipeBackLayout.
 */
package com.android.beikejinfu.ui.swipeback;

import com.android.beikejinfu.ui.login.SmsLoginActivity;

/**
 * Base of the account pages (login, register, forgotten password): the SMS code and password
 * helpers, with the swipe from the left edge that leaves the page.
 */
public class SwipeBackAccountActivity extends SmsLoginActivity {
    public SwipeBackLayout swipeLayout;

    @Override
    public void setContentView(int layoutResID) {
        swipeLayout = new SwipeBackLayout(this);
        // Inflated into the wrapper, so the layout's root views become its children.
        getLayoutInflater().inflate(layoutResID, swipeLayout);
        super.setContentView(swipeLayout);
    }
}
