/*
 * Shows a web page or inline HTML in a WebView with JavaScript and zoom enabled, under a title
 * bar. The intent extras choose the content. Without data it loads the url extra after
 * OkHttpRequest.rewrite; with data and rurl it loads the HTML against that base URL; with data
 * alone it loads the HTML directly. The device back key leads to goBackOrFinish.
 */
package com.android.beikejinfu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

import com.android.beikejinfu.lib.ui.TitleView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.HtmlChromeClient;
import unnamed.HtmlViewClient;
import unnamed.HtmlBackListener;

/**
 * 内嵌页面
 */
public class HtmlActivity extends Activity {

    @ViewInject(R.id.htmlview)
    private WebView webView;
    
    @ViewInject(R.id.title_bar)
	private TitleView titleView;

    /**
     * Copied from the simble extra. Only the empty string lets back step through page history; any
     * other value, or null when the extra is absent, makes back close the screen.
     */
    private String simble = "";

    public static TitleView getTitleView(HtmlActivity activity) {
        return activity.titleView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.html_view);
        ViewUtils.inject(this);

        Intent intent = getIntent();

        // 获取内嵌页面传参
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String data = intent.getStringExtra("data");
        String rurl = intent.getStringExtra("rurl");
        simble = intent.getStringExtra("simble");

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        // 标题栏
        setupTitleBar();

        // A title extra fixes the title. Without one, HtmlChromeClient is installed instead, and
        // it can reach the title bar through getTitleView.
        if (title != null) {
            titleView.setTitle(title);
        } else {
            webView.setWebChromeClient(new HtmlChromeClient(this));
        }
        webView.setWebViewClient(new HtmlViewClient(this));

        if (data == null) {
            // 加载 网外链接
            webView.loadUrl(OkHttpRequest.rewrite(url));
        } else if (rurl != null) {
            // 加载HTML格式内容
            webView.loadDataWithBaseURL(rurl, data, "text/html", "utf-8", null);
        } else {
            // 加载HTML格式内容
            webView.loadData(data, "text/html;charset=UTF-8", null);
        }
    }

    private void setupTitleBar() {
		titleView.setTitleBackgroundDrawable(R.drawable.img_title_dedault);
		titleView.setLeftButton(R.id.text_back, new HtmlBackListener(this));
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.html, menu);
        return true;
    }

    private void goBackOrFinish() {
        if (webView.canGoBack() && "".equals(simble)) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
