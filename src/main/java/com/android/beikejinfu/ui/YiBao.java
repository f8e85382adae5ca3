/*
 * Shows HTML passed in the "data" extra inside a WebView. The page's JavaScript can reach JsBridge
 * under the name "Android", and JsBridge reports to YiBaoHandler. Chrome and page events go to
 * YiBao-specific clients given this activity. Both the hardware back key and the header back
 * action step back through the WebView's history, and the page is left only when there is no
 * history.
 */
package com.android.beikejinfu.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.android.beikejinfu.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.android.beikejinfu.ui.login.BaseActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.webview.JsBridge;

/**
 * 易宝页面，加载传入的 HTML
 *
 */
public class YiBao extends BaseActivity {

    Activity activity;

    private WebView webView;
    private String htmlData;

    /**
     * Taken from the "resultCode" extra, or 0 when the extra is missing. It is package-visible so
     * other classes in this package can read it.
     */
    int resultCode;

    @SuppressLint("HandlerLeak")
    private Handler handler = new YiBaoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_instruction);

        activity = this;
        htmlData = getIntent().getStringExtra("data");
        resultCode = getIntent().getIntExtra("resultCode", 0);

        initWebView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true, activity);

        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.money);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is added before loadData, so the page already finds "Android" when its
        // scripts run.
        webView.addJavascriptInterface(new JsBridge(handler),
                "Android");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebChromeClient(new YiBaoChromeClient(this));
        webView.setWebViewClient(new YiBaoWebViewClient(this));
        // The charset is given in the MIME type. Passing a null encoding means the HTML is not
        // base64-decoded.
        webView.loadData(htmlData, "text/html;charset=UTF-8", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press is intercepted. Key repeats from a held back key fall through to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                ActivityNavigator.exitPage(activity);
            }
            // Returns false after going back or leaving, so the event is reported as not consumed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void goBack(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ActivityNavigator.exitPage(activity);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
