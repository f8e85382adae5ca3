package com.android.beikejinfu.ui.swipeback;

import android.os.Bundle;
import android.view.View;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.ui.login.BaseActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

/**
 * Base of the newer version's pages: a title bar, the shared stores and the swipe from the left
 * edge that leaves the page.
 */
public class SwipeBackActivity extends BaseActivity {
    public SwipeBackLayout swipeLayout;
    public SharedPerferenceUtils UserSession;
    public AppContext MineApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession = preferences;
        MineApi = appContext;
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public void setTitle(String title) {
        setHeaderTitle(title);
    }

    public void setRightAction(String name, View.OnClickListener listener) {
        setRightButton(name, listener);
    }
}
