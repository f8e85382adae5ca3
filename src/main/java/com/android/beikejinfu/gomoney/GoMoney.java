/*
 * Opens a payment page in a WebView. It takes the data, merchantaccount and encryptkey extras,
 * URL-encodes each into a query string on payUrl, passes the result through OkHttpRequest.rewrite
 * and loads it with JavaScript enabled. Pressing back finishes the activity.
 */
package com.android.beikejinfu.gomoney;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.net.URLEncoder;

import unnamed.PayWebViewClient;

public class GoMoney extends Activity
{
	WebView webView;
	String payUrl = "https://ok.yeepay.com/paymobile/api/pay/request";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.go_money);
		// getExtras returns null when the intent has no extras, so starting this activity without
		// them throws here.
		Bundle extras = getIntent().getExtras();
		String payData = extras.getString("data");
		String merchantAccount = extras.getString("merchantaccount");
		String encryptKey = extras.getString("encryptkey");	
		webView = (WebView) findViewById(R.id.yibao_webView);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
		webView.getSettings().setBuiltInZoomControls(true);  
		webView.getSettings().setSupportZoom(true);
		//设置WebView默认的编码方式，如果有些页面打开乱码，请尝试使用此方法设置编码方式
		webView.getSettings().setDefaultTextEncodingName("UTF-8");  
		//设置是否允许WebView使用JavaScript脚本
		webView.getSettings().setJavaScriptEnabled(true);
    	// Encoding keeps characters such as & or = inside a value from splitting the query. A null
    	// extra makes URLEncoder.encode throw.
    	webView.loadUrl(OkHttpRequest.rewrite(payUrl +"?" + "merchantaccount=" + URLEncoder.encode(merchantAccount)
    			+"&data=" + URLEncoder.encode(payData) + "&encryptkey=" + URLEncoder.encode(encryptKey) 
    			));
    	
    	webView.setWebViewClient(new PayWebViewClient(GoMoney.this));
	}
	
	@Override
    public void onBackPressed() {
		finish();
	}

}
