/*
 * Splash screen. It waits 1800 ms and then sends StartHandler either the guide or the main
 * message, depending on the first-launch flag stored in preferences. It also makes the status bar
 * translucent with a transparent tint, reads the app channel, passes it to the analytics library,
 * stores it in preferences, and turns on analytics encryption.
 */
package com.android.beikejinfu.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.android.beikejinfu.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.android.beikejinfu.ui.login.SimpleExitActivity;
import com.android.beikejinfu.utils.ChannelUtils;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

public class StartActivity extends SimpleExitActivity {
    private static final long SPLASH_DURATION = 1800L;

    /**
     * Message codes for StartHandler: MSG_GUIDE on a first launch and MSG_MAIN otherwise. They are
     * package-visible so that handler can read them.
     */
    static final int MSG_MAIN = 1000;
    static final int MSG_GUIDE = 1001;

    SharedPerferenceUtils prefUtils;
    Activity activity;
    private boolean isFirstIn = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new StartHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        activity = this;
        prefUtils = new SharedPerferenceUtils(activity);
        isFirstIn = new SharedPerferenceUtils(activity).getIsFirstIn();

        // Only one delayed message is sent, so exactly one of the two routes runs after
        // SPLASH_DURATION.
        if (isFirstIn) {
            handler.sendEmptyMessageDelayed(MSG_GUIDE, SPLASH_DURATION);
        } else {
            handler.sendEmptyMessageDelayed(MSG_MAIN, SPLASH_DURATION);
        }

        // The translucent flag exists only from KitKat on, so older versions skip it. The tint
        // manager still runs on them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true, this);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);

        // The same channel string goes to the analytics config and to preferences, so both see the
        // same value.
        String channel = ChannelUtils.getChannel(getApplicationContext());
        com.umeng.analytics.AnalyticsConfig.setChannel(channel);
        prefUtils.setChannel(channel);
        com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on, Activity context) {
        Window win = context.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent bit and AND with its complement clears only that bit,
            // so the window's other flags stay as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writes the changed parameters back so the window applies the new flags.
        win.setAttributes(winParams);
    }

}
