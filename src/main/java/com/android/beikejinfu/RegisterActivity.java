/*
 * Runs one form for both registration and password reset, chosen by the "callSource" Intent extra:
 * 1 shows register texts and requires the agreement, 0 hides the invite-code rows. A captcha image
 * is generated and its text kept; requesting an SMS code or submitting first checks that text
 * against the user's entry ignoring case. Sending the code, verifying it and registering each run
 * as Runnables on a new worker thread, while a Timer drives RegisterCountdownTask each second.
 * handleRegisterResponse stores the returned session and user fields in the app preference store.
 * Static methods expose private fields and actions to code holding an instance.
 */
package com.android.beikejinfu;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.beikejinfu.lib.ui.TitleView;
import com.android.beikejinfu.utils.EmailUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CaptchaGenerator;
import unnamed.MoneyFormatter2;
import unnamed.RegisterBackClickListener;
import unnamed.RegisterCaptchaRunnable;
import unnamed.RegisterCountdownTask;
import unnamed.RegisterDataLoader;
import unnamed.RegisterHandler;
import unnamed.RegisterImageClickListener;
import unnamed.RegisterSendCodeClickListener;
import unnamed.RegisterSendCodeRunnable;
import unnamed.RegisterSubmitClickListener;
import unnamed.RegisterSubmitRunnable;
import unnamed.RegisterVerifyRunnable;


public class RegisterActivity extends BaseActivity {


    @ViewInject(R.id.top_titlebar)
    private TitleView titleView;
    @ViewInject(R.id.register_input_phone)
    private EditText phoneInput;
    @ViewInject(R.id.register_input_code)
    private EditText codeInput;
    @ViewInject(R.id.register_input_password)
    private EditText passwordInput;
    @ViewInject(R.id.register_input_confirm_password)
    private EditText confirmPasswordInput;
    @ViewInject(R.id.register_submit)
    private TextView actionText;
    @ViewInject(R.id.register_input_get_code)
    private TextView codeButton;
    @ViewInject(R.id.register_contact)
    private TextView servicePhoneText;
    @ViewInject(R.id.register_contact_company)
    private TextView serviceLabelText;
    @ViewInject(R.id.captcha_image)
    private ImageView captchaImage;
    @ViewInject(R.id.captcha_input)
    private EditText captchaInput;
    @ViewInject(R.id.register_submit_bg)
    private Button submitButton;
    @ViewInject(R.id.register_input_invite_code)
    private EditText inviteCodeInput;

    /**
     * Holds the most recently started worker (send code, verify or register); each start replaces
     * the reference without touching the previous thread.
     */
    private Thread workerThread;
    /**
     * Created by startCountdown and also readable and replaceable through getTimer and setTimer.
     */
    private Timer timer;
    /**
     * Text of the captcha currently shown; every refreshCaptcha replaces it, so an older image's
     * text stops matching.
     */
    private String captchaCode;
    private String captchaText;
    private String serviceLabel;
    private String servicePhone;
    private String phoneNumber;

    private String smsCode;
    private String password;
    private String confirmPassword;
    /**
     * 1 selects the register title, the register button label and the agreement check; any other
     * value selects the reset texts. It defaults to 1 but is overwritten from the launching
     * Intent's extras.
     */
    private int callSource = 1;
    private String codeUrl;
    private String verifyUrl;
    private String registerUrl;

    public RegisterDataLoader dataLoader = new RegisterDataLoader(this);

    /**
     * Gate for requesting an SMS code. It is cleared when a send starts and by startCountdown, and
     * set again by resetCodeButton or setCanSendCode.
     */
    private boolean canSendCode = true;
    /**
     * Only consulted when callSource is 1; onStart sets it back to true each time the screen
     * becomes visible.
     */
    private boolean agreementChecked = true;


    Runnable captchaTask = new RegisterCaptchaRunnable(this);
    private View.OnClickListener imageClickListener = new RegisterImageClickListener(this);
    private View.OnClickListener sendCodeListener = new RegisterSendCodeClickListener(this);

    Runnable sendCodeTask = new RegisterSendCodeRunnable(this);
    Runnable registerTask = new RegisterSubmitRunnable(this);
    Runnable verifyTask = new RegisterVerifyRunnable(this);

    /**
     * Starting value in seconds for the code countdown; public and not final, so code outside the
     * class can change it.
     */
    public int countdownSeconds = 60;
    /**
     * Created once with the activity and final, so the same handler instance serves the whole
     * lifetime of the screen.
     */
    public final Handler countdownHandler = new RegisterHandler(this);

    public static TextView getCodeButton(RegisterActivity self) {
        return self.codeButton;
    }

    public static Button getSubmitButton(RegisterActivity self) {
        return self.submitButton;
    }

    public static EditText getInviteCodeInput(RegisterActivity self) {
        return self.inviteCodeInput;
    }

    public static String getPhoneNumber(RegisterActivity self) {
        return self.phoneNumber;
    }

    public static String getSmsCode(RegisterActivity self) {
        return self.smsCode;
    }

    public static String getPassword(RegisterActivity self) {
        return self.password;
    }

    public static String getCodeUrl(RegisterActivity self) {
        return self.codeUrl;
    }

    public static String getVerifyUrl(RegisterActivity self) {
        return self.verifyUrl;
    }

    public static String getRegisterUrl(RegisterActivity self) {
        return self.registerUrl;
    }

    public static int getCallSource(RegisterActivity self) {
        return self.callSource;
    }

    public static void setCanSendCode(RegisterActivity self, boolean canSendCode) {
        self.canSendCode = canSendCode;
    }

    public static void setTimer(RegisterActivity self, Timer timer) {
        self.timer = timer;
    }

    public static Timer getTimer(RegisterActivity self) {
        return self.timer;
    }

    public static String getCaptchaCode(RegisterActivity self) {
        return self.captchaCode;
    }

    public static void setAgreementChecked(RegisterActivity self, boolean agreementChecked) {
        self.agreementChecked = agreementChecked;
    }

    public static boolean isAgreementChecked(RegisterActivity self) {
        return self.agreementChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_register);
        ViewUtils.inject(this);
        // initParams must run before initTexts, because the title and the action label are both
        // chosen from callSource.
        initUrls();
        initParams();
        initTexts();
        initServiceInfo();
        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
        // Read again after the texts are set, so the titles use the value from initParams. getInt
        // yields 0 when the key is absent, which hides the invite-code rows.
        callSource = getIntent().getExtras().getInt("callSource");
        if (callSource == 0) {
            findViewById(R.id.register_input_invite_code).setVisibility(View.GONE);
            findViewById(R.id.register_show_invite).setVisibility(View.GONE);
            findViewById(R.id.tv_fragment_login_more).setVisibility(View.GONE);
            findViewById(R.id.tv_reg_more).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the agreement flag whenever the screen starts again, so an earlier unchecked
        // state does not carry over.
        agreementChecked = true;
    }

    private void initUrls() {
        codeUrl = "https://www.examplefin.example/api/GetVerificationCode.html";
        verifyUrl = "https://www.examplefin.example/api/VerificationCode.html";
        registerUrl = "https://www.examplefin.example/api/register.html";
    }

    private void initTexts() {
        setupTitleBar();
        actionText.setText(callSource == 1 ? "立即注册" : "重置密码");
    }

    private void setupTitleBar() {
        titleView.setTitle(callSource == 1 ? R.string.title_register : R.string.title_reset_password);
        titleView.setTitleBackgroundDrawable(R.drawable.top_title);
        titleView.setLeftButton(R.id.text_back, new RegisterBackClickListener(this));
    }

    private void initParams() {
        callSource = getIntent().getExtras().getInt("callSource");
        Log.d("LoginActivity", "source:" + callSource);
        Log.d("LoginActivity", "Initial without configuration.");
        serviceLabel = getString(R.string.contact_instruction);
        servicePhone = getString(R.string.contact_phone_number);
    }


    /**
     * xUtils binds these view ids to this method during ViewUtils.inject, so onCreate must call
     * inject before any tap can reach it.
     */
    @OnClick({R.id.register_input_get_code,
            R.id.register_submit, R.id.register_contact, R.id.captcha_image,
            R.id.register_service_agreement, R.id.tv_fragment_login_more, R.id.tv_reg_more
            })
    private void clickListenerRegisterView(View view) {
        switch (view.getId()) {

            case R.id.register_contact: {
                // ACTION_DIAL only opens the dialer with the service number filled in; it places
                // no call and needs no call permission.
                Uri uri_call = Uri.parse("tel:" + servicePhone);
                startActivity(new Intent(Intent.ACTION_DIAL, uri_call));
                break;
            }

            case R.id.tv_reg_more:
            case R.id.tv_fragment_login_more: {
                // The text of tv_reg_more is the toggle state. "+" means the invite field is
                // hidden, so a tap on either view shows the field and flips the sign to "-"; the
                // next tap reverses both.
                if (((TextView)findViewById(R.id.tv_reg_more)).getText().toString().equals("+")) {
                    inviteCodeInput.setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.tv_reg_more)).setText("-");
                }
                else {
                    inviteCodeInput.setVisibility(View.GONE);
                    ((TextView)findViewById(R.id.tv_reg_more)).setText("+");
                }
                break;
            }
            case R.id.captcha_image:
                refreshCaptcha();
                break;
            case R.id.register_input_get_code: {
                // Before a code is requested, the typed captcha must be non-empty and must match
                // the shown one ignoring case, so "aB3" matches "Ab3". Each failure shows a toast
                // and stops there.
                captchaText = captchaInput.getText().toString().trim();
                if (captchaText == null || captchaText.isEmpty()) {
                    Toast toast = Toast.makeText(RegisterActivity.this, "请输入图片验证码", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, -100);
                    toast.show();
                    break;
                }
                if (!captchaText.toLowerCase().equals(captchaCode.toLowerCase())) {
                    Toast toast = Toast.makeText(RegisterActivity.this, "请输入正确的图片验证码", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, -100);
                    toast.show();
                    break;
                }
                sendVerificationCode();
                break;
            }
            case R.id.register_submit: {
                submitRegister();
                break;
            }
            case R.id.register_service_agreement: {
                // Opens the user agreement page inside HtmlActivity, passing its title and address
                // as extras.
                Intent i = new Intent(this, HtmlActivity.class);
                i.putExtra("title", "用户协议");
                i.putExtra("url", "https://www.examplefin.example/api/protocol.html");
                startActivity(i);

                break;
            }
        }
    }

    private void initServiceInfo() {
        serviceLabelText.setText(serviceLabel + "客服：");
        servicePhoneText.setText(servicePhone);
        // Generates the first captcha here, so captchaCode is already set before any click handler
        // compares against it.
        refreshCaptcha();
    }

    private void refreshCaptcha() {
        // Both calls go to the shared CaptchaGenerator instance. The code is read after the bitmap
        // is created and kept for comparison with the user's input.
        captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
        captchaCode = CaptchaGenerator.getInstance().getCode();
    }

    public static void handleRegisterResponse(RegisterActivity self, String resultJson) {
        self.saveUserFromJson(resultJson);
    }

    /**
     * Expects a top-level "jsessionid" and a "user" array whose first object has "userRealname",
     * "userId" and "isAutoTou". If any of these is missing, the JSONException is caught and logged
     * and nothing is stored, because putValues runs last. An empty string stores nothing and
     * throws nothing.
     */
    private void saveUserFromJson(String json) {
        try {
            String jSessionId;
            String userRealName;
            String userId;
            if (!json.isEmpty()) {
                JSONObject map = new JSONObject(json);
                jSessionId = map.getString("jsessionid");

                JSONArray jsonArray = map.getJSONArray("user");
                JSONObject userObj = jsonArray.getJSONObject(0);
                userRealName = userObj.getString("userRealname");
                userId = userObj.getString("userId");
                Log.d("LoginActivity", "userRealName:" + userRealName + ", userId:" + userId);
                HashMap<String, String> sharedPrefsMap = new HashMap<String, String>();
                sharedPrefsMap.put("isAutoLogin", "0");
                // phoneNumber and password hold the values from the last submitRegister, so this
                // only stores correct credentials after a submit.
                sharedPrefsMap.put("name", phoneNumber);
                // The password goes through MoneyFormatter2.encode before it is stored.
                sharedPrefsMap.put("passWord", MoneyFormatter2.encode(password));
                // Optional keys fall back to an empty string. The userRealName entry takes
                // "userName", while userAccount takes "userRealname".
                sharedPrefsMap.put("userRealName", userObj.has("userName") ? userObj.getString("userName") : "");
                sharedPrefsMap.put("userAccount", userObj.getString("userRealname"));
                sharedPrefsMap.put("isAutoBid", userObj.getString("isAutoTou"));
                sharedPrefsMap.put("userIdCardNo", userObj.has("userpassportnum") ? userObj.getString("userpassportnum") : "");
                sharedPrefsMap.put("userId", userId);
                sharedPrefsMap.put("jSessionId", jSessionId);
                sharedPrefsMap.put("isLogin", "1");
                // Stored in whole seconds by integer division, so 12345 ms becomes "12".
                sharedPrefsMap.put("loginTime", Long.toString(Calendar.getInstance().getTimeInMillis() / 1000L));
                getApp().getPreferenceStore().putValues(sharedPrefsMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("LoginActivity", "Failed To Parse Json Of Result:" + json);
        }
    }


    public static void resetCodeButton(RegisterActivity self) {
        self.resetCodeButton();
    }

    private void resetCodeButton() {
        // Re-enables code sending and restores the button's prompt text.
        canSendCode = true;
        codeButton.setText("点击获取");
        codeButton.setBackgroundResource(Color.argb(0, 0, 0, 0));
    }

    public static void startCountdown(RegisterActivity self) {
        self.startCountdown();
    }

    private void startCountdown() {
        canSendCode = false;
        codeButton.setBackgroundResource(Color.argb(0, 0, 0, 0));
        // Timer(true) runs its task on a daemon thread. The task fires immediately and then every
        // 1000 ms until the timer is cancelled.
        timer = new Timer(true);
        RegisterCountdownTask timerTask = new RegisterCountdownTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    public static void startVerify(RegisterActivity self) {
        self.startVerify();
    }

    private void startVerify() {
        workerThread = new Thread(verifyTask);
        workerThread.start();
    }

    public static View.OnClickListener getSendCodeListener(RegisterActivity self) {
        return self.sendCodeListener;
    }

    private void submitRegister() {
        // Every field is read and trimmed first, so the phone number and password that
        // saveUserFromJson stores later are exactly the ones checked here.
        phoneNumber = phoneInput.getText().toString().trim();
        smsCode = codeInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        confirmPassword = confirmPasswordInput.getText().toString().trim();
        captchaText = captchaInput.getText().toString().trim();

        // Checks run in this order and stop at the first failure: captcha present, captcha matches
        // ignoring case, phone, SMS code, password, confirmation, passwords equal, then the
        // agreement when registering.
        if (captchaText == null || captchaText.isEmpty()) {
            Toast toast = Toast.makeText(RegisterActivity.this, "请输入图片验证码", Toast.LENGTH_SHORT);
            // A y offset of -100 lifts the toast 100 pixels above the centre; every toast in this
            // class uses the same placement.
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
            return;
        }

        if (!captchaText.toLowerCase().equals(captchaCode.toLowerCase())) {
            Toast toast = Toast.makeText(RegisterActivity.this, "请输入正确的图片验证码", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
            return;
        }

        if (phoneNumber == null || phoneNumber.isEmpty()) {
            Toast toast = Toast.makeText(RegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
            return;
        }

        if (smsCode == null || smsCode.isEmpty()) {
            Toast toast = Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
            return;
        }

        if (password == null || password.isEmpty()) {
            Toast toast = Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
            return;
        }

        if (confirmPassword == null || confirmPassword.isEmpty()) {
            Toast toast = Toast.makeText(RegisterActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
            return;
        }

        // Both values are compared after trimming, so "abc " and "abc" count as equal.
        if (!confirmPassword.equals(password)) {
            Toast toast = Toast.makeText(RegisterActivity.this, "密码输入不一致", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
            return;
        }

        // Password reset (callSource not 1) skips the agreement check entirely.
        if (!agreementChecked && callSource == 1) {
            Toast toast = Toast.makeText(RegisterActivity.this, "请先勾选用户协议", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
            return;
        }

        // The registration request runs in registerTask on a new thread, away from the UI thread.
        workerThread = new Thread(registerTask);
        workerThread.start();

    }

    /**
     * Returns at once while canSendCode is false, that is, while a send or a countdown is in
     * progress.
     */
    public void sendVerificationCode() {
		if (!canSendCode) {
			Log.d("RegisterActivity", "can not reg");
			return;
		}
		// The empty and format checks use the untrimmed text, but the value stored afterwards is
		// trimmed.
		if (phoneInput.getText() == null
				|| phoneInput.getText().toString().isEmpty()) {
			Toast toast = Toast.makeText(RegisterActivity.this, "请先输入手机号码",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, -100);
			toast.show();
			return;
		}
		if (!EmailUtils.isValidPhone(phoneInput.getText()
				.toString())) {
			Toast toast = Toast.makeText(RegisterActivity.this, "请输入正确的手机号码",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, -100);
			toast.show();
			return;
		}
		phoneNumber = phoneInput.getText().toString().trim();
		// Cleared before the thread starts, so a second tap cannot launch a second request while
		// this one is pending.
		canSendCode = false;
		workerThread = new Thread(sendCodeTask);
		workerThread.start();

	}


}
