/*
 * Wraps every layout set by resource id in a SwipeBackLayout and maps several title-setting names
 * onto BaseActivity's setHeaderTitle and setRightButton.
 */
package com.android.beikejinfu.ui.swipeback;

import android.view.View;

import com.android.beikejinfu.ui.login.BaseActivity;

/**
 * Base of the newer version's pages: a title bar, the shared stores and the swipe from the left
 * edge that leaves the page.
 */
public class SwipeBackActivity extends BaseActivity {
    public SwipeBackLayout swipeLayout;

    @Override
    public void setContentView(int layoutResID) {
        // A new wrapper on every call, so swipeLayout refers to the current content's wrapper.
        swipeLayout = new SwipeBackLayout(this);
        getLayoutInflater().inflate(layoutResID, swipeLayout);
        super.setContentView(swipeLayout);
    }

    public void setTitleText(String title) {
        setHeaderTitle(title);
    }

    public void initTitle(String title) {
        setHeaderTitle(title);
    }

    /**
     * An overload for String only; calls with a CharSequence or a resource id still reach
     * Activity's own setTitle.
     */
    public void setTitle(String title) {
        setHeaderTitle(title);
    }

    public void setRightAction(String name, View.OnClickListener listener) {
        setRightButton(name, listener);
    }
}
