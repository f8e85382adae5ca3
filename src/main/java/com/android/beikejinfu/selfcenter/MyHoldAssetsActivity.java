/*
 * Shows the user's held assets. After xUtils injects the annotated views, onCreate sets the url,
 * the title bar and a loading dialog, reads userId from the intent, and starts a background thread
 * running a load task built with this activity. handleResult passes a JSON response to
 * parseAssets. parseAssets fills seven text views: the total, plus principal, amount to collect
 * and interest, each shown as a money amount and a percentage. Helpers read the url, page number,
 * user id, dialog and handler through the static getters.
 */
package com.android.beikejinfu.selfcenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.lib.ui.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.MoneyFormatter;
import unnamed.MyHoldAssetsBackListener;
import unnamed.MyHoldAssetsHandler;
import unnamed.MyHoldAssetsLoadTask;

public class MyHoldAssetsActivity extends BaseActivity {
	@ViewInject(R.id.title_bar)
	private TitleView titleView;
	@ViewInject(R.id.assetsHeld)
	private TextView assetsHeldView;
	@ViewInject(R.id.accountPrincipalPer)
	private TextView principalPerView;
	@ViewInject(R.id.accountPrincipal)
	private TextView principalView;
	@ViewInject(R.id.collectTotalPer)
	private TextView collectPerView;
	@ViewInject(R.id.collectTotal)
	private TextView collectView;
	@ViewInject(R.id.accountInterestPer)
	private TextView interestPerView;
	@ViewInject(R.id.accountInterest)
	private TextView interestView;
	private String userId;
	private int pageNo;
	private String url;
	private AlertDialog loadingDialog;
	private Thread loadThread;
	
	/**
	 * Built in a field initializer, so it holds the activity before onCreate. It is exposed only
	 * through getHandler.
	 */
	private MyHoldAssetsHandler handler = new MyHoldAssetsHandler(this);

	Runnable loadTask=new MyHoldAssetsLoadTask(this);
	public static String getUserId( MyHoldAssetsActivity activity) {
		return activity.userId;
	}
	public static int getPageNo( MyHoldAssetsActivity activity) {
		return activity.pageNo;
	}
	
	public static String getUrl( MyHoldAssetsActivity activity) {
		return activity.url;
	}
	
	public static AlertDialog getLoadingDialog( MyHoldAssetsActivity activity) {
		return activity.loadingDialog;
	}
	
	public static MyHoldAssetsHandler getHandler( MyHoldAssetsActivity activity){
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myholdassets);
		// Must come before initDialog, because initTitle writes to the injected titleView.
		ViewUtils.inject(this);
		initData();
		initDialog();
		startLoad();
	}
	
	private void initData(){
		pageNo=1;
		url = "https://www.p2p-platform.example/api/getAssetsHeld.html";
		Log.d("UserInfoActivity", "Get Local Url ");
	}
	private void initDialog(){
		initTitle();
		this.loadingDialog = DialogHelper.create(this);
	}
	private void initTitle(){
		this.titleView.setTitle(R.string.myholdassets);
		this.titleView.setholdassetsTitleColor();
		this.titleView.setLeftButton(R.id.back_img,new MyHoldAssetsBackListener(this));
	}
	private void startLoad(){
		// userId is assigned before the thread is started, so it is already set when getUserId is
		// read from that thread. If the intent carries no extras, getExtras returns null and this
		// line throws.
		userId = getIntent().getExtras().getString("userId");
		this.loadThread = new Thread(loadTask);
		this.loadThread.start();
	}
	
	/**
	 * parseAssets writes to TextViews, so this has to be called on the main thread.
	 */
	public static void handleResult( MyHoldAssetsActivity activity,String result){
		activity.parseAssets(result);
	}
	
	private void parseAssets(String result){
		try {
			JSONObject jsonObject = new JSONObject(result);
			// dataList is read with getString and parsed again, which accepts either a nested JSON
			// array or a string holding one. Only element 0 is used; an empty array makes
			// getJSONObject(0) throw JSONException.
			JSONArray newsArray = new JSONArray(jsonObject.getString("dataList"));
			JSONObject newObject = newsArray.getJSONObject(0);
			assetsHeldView.setText(MoneyFormatter.format(newObject.getDouble("assetsHeld")));
			
			// Percentages get two decimals and a % sign, for example 37.5 becomes 37.50%.
			// String.format uses the default locale, so the decimal separator follows it.
			principalPerView.setText(String.format("%.2f",newObject.getDouble("accountPrincipalPer"))+"%");
			// Money values go through MoneyFormatter and get the 元 suffix. The percentage values
			// do not.
			principalView.setText(MoneyFormatter.format(newObject.getDouble("accountPrincipal"))+"元");
			
			collectPerView.setText(String.format("%.2f",newObject.getDouble("collectTotalPer"))+"%");
			collectView.setText(MoneyFormatter.format(newObject.getDouble("collectTotal"))+"元");
			
			interestPerView.setText(String.format("%.2f",newObject.getDouble("accountInterestPer"))+"%");
			interestView.setText(MoneyFormatter.format(newObject.getDouble("accountInterest"))+"元");

			Log.d("UserInfoActivity", "Parse User Info Success");
		} catch (JSONException e) {
			Log.e("LoginActivity", "Failed To Parse Json Of Result: " + result);
		}
		
	}
}
