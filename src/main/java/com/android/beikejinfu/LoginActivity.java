/*
 * Collects a username and password, runs LoginRunnable on a background thread, and stores the
 * user's session data once the server's reply arrives. clickListenerLoginView checks the trimmed
 * inputs, keeps them in fields, shows the loading overlay and starts the thread. The runnable and
 * LoginResultHandler reach the credentials, the loading layout and the handler through static
 * accessors. saveUserInfo parses the JSON reply and writes one batch of key/value pairs into the
 * user config, marking the user as logged in.
 */
package com.android.beikejinfu;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginResultHandler;
import unnamed.LoginClickListener;
import unnamed.RegisterClickListener;
import unnamed.LogoClickListener;
import unnamed.LoginRunnable;
import unnamed.DialogHelper;
import unnamed.MoneyFormatter2;

public class LoginActivity extends BaseActivity {
	@ViewInject(R.id.username)
	private EditText usernameInput;
	@ViewInject(R.id.password)
	private EditText passwordInput;

	@ViewInject(R.id.loading)
	private RelativeLayout loadingLayout;
	@ViewInject(R.id.table_login)
	private Button loginButton;
	@ViewInject(R.id.register_txt)
	private TextView registerText;

	//头像
	@ViewInject(R.id.log_image)
	private ImageView logoImage;
	
	private String username;
	private String password;
	private Thread loginThread;

	@OnClick({ R.id.login_layout })
	public void clickListenerLoginView(View view) {
		String username = this.usernameInput.getText().toString().trim();
		String password = this.passwordInput.getText().toString().trim();

		// The username is checked first, so only one message appears, and the password is checked
		// only once a username is present.
		if (TextUtils.isEmpty(username)) {
			DialogHelper.showMessage(this, "请您输入用户名！");
		} else {
			if (TextUtils.isEmpty(password)) {
				DialogHelper.showMessage(this, "请您输入密码！");
			} else {
				// These fields are set before the thread starts, because the runnable reads them
				// through getUsername and getPassword.
				this.username = username;
				this.password = password;
				// 出现Loading
				loadingLayout.setVisibility(View.VISIBLE);
				this.loginThread = new Thread(new LoginRunnable(this));
				this.loginThread.start();
			}
		}
	}

	/**
	 * Created at field initialisation, so it exists before any login thread can reach it through
	 * getResultHandler.
	 */
	private Handler resultHandler = new LoginResultHandler(this);
	// 保存自己的弱引用对象
	public WeakReference<LoginActivity> selfRef;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		ViewUtils.inject(this);
		// A public weak reference to this activity, set once in onCreate.
		this.selfRef = new WeakReference<LoginActivity>(this);
		this.loginButton.setOnClickListener(new LoginClickListener(this));
		this.registerText.setOnClickListener(new RegisterClickListener(this));
		
		this.logoImage.setOnClickListener(new LogoClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 获取用户信息，保存为已登录
	 * 
	 * @param data
	 *            服务器返回数据
	 */
	public static void saveUserInfo(LoginActivity self, String data) {
		self.saveUserInfo(data);
	}

	public static RelativeLayout getLoadingLayout(LoginActivity self) {
		return self.loadingLayout;
	}

	public static String getUsername(LoginActivity self) {
		return self.username;
	}

	public static String getPassword(LoginActivity self) {
		return self.password;
	}

	public static Handler getResultHandler(LoginActivity self) {
		return self.resultHandler;
	}

	private void saveUserInfo(String data) {
		try {
			// An empty reply skips parsing entirely, and nothing is saved.
			if (!data.isEmpty()) {
				// 获取json数据
				JSONObject root = new JSONObject(data);
				// jessonid
				String jSessionId = root.getString("jsessionid");
				// 用户信息
				JSONObject user = root.getJSONArray("user").getJSONObject(0);
				String userRealName = user.getString("userRealname");
				String userId = user.getString("userId");

				Log.d("LoginActivity", "userRealName:" + userRealName + ", userId:"
						+ userId);

				// 加密密码
				String passWord = MoneyFormatter2.encrypt(this.password);
				// These optional fields fall back to an empty string when the key is absent.
				String userName = user.has("userName") ? user
						.getString("userName") : "";
				// 身份证号
				String idCardNo = user.has("userpassportnum") ? user
						.getString("userpassportnum") : "";
				// 银行卡号
				String bankcard = user.has("bankcard") ? user
						.getString("bankcard") : "";
				// 绑定id
				String bindBid = user.has("bankId") ? user
						.getString("bankId") : "";
				//  realstatus
				String realStatus = user.has("realStatus") ? user
						.getString("realStatus") : "";
				
				HashMap<String, String> kvPairs = new HashMap<String, String>();
				kvPairs.put("name", this.username);
				kvPairs.put("passWord", passWord);
				// "userRealName" receives the userName field, while both "userAccount" and
				// "realName" receive userRealname.
				kvPairs.put("userRealName", userName);
				kvPairs.put("userAccount", user.getString("userRealname"));
				kvPairs.put("userIdCardNo", idCardNo);
				kvPairs.put("bankcard", bankcard);// 银行卡号
				kvPairs.put("bindBid", bindBid); // 绑定id
				kvPairs.put("realStatus", realStatus); // realstatus
				kvPairs.put("userId", userId); // userId
				kvPairs.put("jSessionId", jSessionId);
				kvPairs.put("isLogin", "1");

				// 记录用户登录时间
				Calendar calendar = Calendar.getInstance();
				// The login time is stored in whole seconds, so, for example, 5,999 ms is saved as
				// "5".
				kvPairs.put("loginTime",
						Long.toString(calendar.getTimeInMillis() / 1000));
				kvPairs.put("realName", user.getString("userRealname"));
				// Every value is read before this single save, so a parse failure anywhere leaves
				// the stored config unchanged.
				this.getApp().getUserConfig().saveValues(kvPairs);
			}
		} catch (JSONException e) {

			// A failure is only logged; this method shows nothing to the user.
			e.printStackTrace();
			Log.e("LoginActivity", "Failed To Parse Json Of Result");
		}
	}
}
