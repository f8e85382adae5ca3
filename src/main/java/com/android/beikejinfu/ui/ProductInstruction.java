/*
 * Shows an HTML string from the extra "data" in a WebView, under the title from the extra "title".
 * On KitKat and later it also makes the status bar translucent, and it tints the status bar with
 * R.color.money.
 */
package com.android.beikejinfu.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.android.beikejinfu.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;

public class ProductInstruction extends SwipeBackActivity {

	private WebView webView;
	private Activity activity;
	private String title;
	private String data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trading_instruction);
		activity = this;
		data = getIntent().getStringExtra("data");
		title = getIntent().getStringExtra("title");
		initWebView();
		//初始化沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // FLAG_TRANSLUCENT_STATUS exists from KitKat onward, hence the version check; the tint
            // manager below is set up on every version.
            setTranslucentStatus(true,activity);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.money);
	}

	private void initWebView() {
        initTitle(title);
		webView = (WebView) findViewById(R.id.webView);
		// The string is the page itself, not a URL; a null encoding means it is not decoded as
		// base64.
		webView.loadData(data, "text/html;charset=UTF-8",null);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on, Activity activity) {
        Window window =  activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int WINDOW_TRANSLUCENT_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on){
            // OR sets only the translucent bit, and AND with its complement clears only that bit,
            // leaving the other window flags as they were.
            winParams.flags |= WINDOW_TRANSLUCENT_STATUS;
        }else {
            winParams.flags &= ~WINDOW_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }
}
