/*
 * Shows a web page whose title and address come from the launching intent's "title" and "url"
 * extras. The address goes through OkHttpRequest.rewrite before loading, and a ShareWebViewClient
 * bound to this activity handles the page. Both the hardware back key and the title bar's goBack
 * step back through the page history first, leaving the screen only when there is none. Activity
 * results are also passed to the UMShareAPI instance created in onCreate.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.view.SharePopupWindow;
import com.umeng.socialize.UMShareAPI;

public class MineWebView extends BaseSwipeBackActivity {
    private UMShareAPI shareApi;
    private SharePopupWindow sharePopup;

    private Activity activity;
    public String url;// 网页地址
    public String title;// 网页标题

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_instruction);

        activity = MineWebView.this;

        shareApi = UMShareAPI.get(this);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        initViews();
    }


    private void initViews() {
        setTitle(title);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new ShareWebViewClient(this));
        webView.loadUrl(OkHttpRequest.rewrite(url));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so a held key does not skip pages; returning false
        // without calling super means the default back handling never runs for this key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                ActivityNavigator.exitPage(activity);
            }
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

    /**
     * 分享弹窗
     */
    final void showSharePopup() {

        // Package-private, so only classes in this package can open it; the popup is anchored to
        // the bottom centre of the R.id.layout view.
        sharePopup = new SharePopupWindow(activity, shareApi);
        sharePopup.showAtLocation((View) activity.findViewById(R.id.layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK after the base class has seen it.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
