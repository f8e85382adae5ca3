/*
 * Shows the account screen with the user's name, real-name verification status and bound bank
 * card, all read from the app preference store. onCreate injects the views and sets the login URL
 * and account type. Every onResume reloads the service strings and the title bar, resets the views
 * and refills them from stored values, then starts UserAccountInfoTask on the app executor.
 * Tapping the real-name row opens RealNameActivity, and tapping the bank card row starts
 * UserBankCardTask. The static refresh methods let outside code redraw the card and verification
 * rows after stored values change.
 */
package com.android.beikejinfu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.lib.ui.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import unnamed.UserAccountBackClickListener;
import unnamed.UserAccountCheckedChangeListener;
import unnamed.UserAccountClickListener;
import unnamed.UserAccountInfoTask;
import unnamed.UserAccountRefreshTask;
import unnamed.UserBankCardTask;

public class UserAccountActivity extends BaseActivity {
    @ViewInject(R.id.top_titlebar)
    private TitleView titleView;

    @ViewInject(R.id.nameText)
    private TextView nameText;

    @ViewInject(R.id.userAuth)
    private RelativeLayout realNameLayout;

    @ViewInject(R.id.imageArrow3)
    private ImageView realNameArrow;

    @ViewInject(R.id.userAuthText)
    private TextView realNameStatusText;

    @ViewInject(R.id.imageArrow4)
    private ImageView bankCardArrow;

    @ViewInject(R.id.bankCardText)
    private TextView bankCardText;

    private String serviceLabel;
    private String servicePhone;
    private String displayName;
    private int accountType;
    private String loginUrl;
    private boolean interactive = true;
    /**
     * Start as empty strings and are reloaded from the preference store on every refresh.
     */
    private String idCardNo = "";
    private String bankCardNo = "";

    public UserAccountRefreshTask refreshTask = new UserAccountRefreshTask(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new UserAccountCheckedChangeListener(this);

    private View.OnClickListener clickListener = new UserAccountClickListener(this);

    public static String getServicePhone(UserAccountActivity self) {
        return self.servicePhone;
    }

    public static void setInteractive(UserAccountActivity self, boolean interactive) {
        self.interactive = interactive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_user_info);
        Log.d("LOGINMARK", "22");
        ViewUtils.inject(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initServiceStrings();
        initTitleBar();
        updateViews();
        fetchAccountInfo();
    }

    private void initData() {
        accountType = 1;
        loginUrl = "https://www.examplefin.example/api/login.html";

            Log.d("LoginActivity", "Get Local Url ");
        Log.d("我的URL", loginUrl);
    }

    /**
     * Bound by xUtils during ViewUtils.inject. Only the real-name tap builds an Intent; the bank
     * card tap starts a task and leaves i null, so nothing is launched here.
     */
    @OnClick({R.id.userAuth, R.id.bankCard})
    private void clickListenerView(View view) {
        Intent i = null;
        switch (view.getId()) {
            case R.id.userAuth: {
                i = new Intent(this, RealNameActivity.class);
                break;

            }
            case R.id.bankCard: {
                fetchBankCard();
                break;
            }
        }
        if (i != null) {
            startActivity(i);
        }
    }
    private void initTitleBar() {
        titleView.setTitle(R.string.title_account_info);
        titleView.setTitleColor();
        titleView.setLeftButton(R.id.text_back, new UserAccountBackClickListener(this));
    }

    public static void refreshBankCardStatic(UserAccountActivity self) {
        self.refreshBankCard();
    }

    private void refreshBankCard() {
        // An empty stored value changes nothing here, so the row keeps whatever state it already
        // had.
        bankCardNo = getApp().getPreferenceStore().getValue("bankcard");
        if (!("".equals(bankCardNo))) {
            bankCardArrow.setVisibility(View.INVISIBLE);
            bankCardText.setVisibility(View.VISIBLE);
            bankCardText.setText(bankCardNo);
        }
    }

    public static void refreshRealNameStatic(UserAccountActivity self) {
        self.refreshRealName();
    }

    private void refreshRealName() {
        // An empty status shows the not-verified label, and "2" shows the failed label. "1" shows
        // the stored ID card number and the real name, and drops the row's click listener so
        // RealNameActivity cannot be reopened. Any other value leaves the row as it was.
        final String realStatus = getApp().getPreferenceStore().getValue("realStatus");
        final String realName = getApp().getPreferenceStore().getValue("realName");
        idCardNo = getApp().getPreferenceStore().getValue("userIdCardNo");
        if ("".equals(realStatus)) {
            realNameArrow.setVisibility(View.INVISIBLE);
            realNameStatusText.setVisibility(View.VISIBLE);
            realNameStatusText.setText("未认证");
        } else if ("1".equals(realStatus)) {
            realNameArrow.setVisibility(View.INVISIBLE);
            realNameStatusText.setVisibility(View.VISIBLE);
            realNameStatusText.setText(idCardNo);
            realNameLayout.setOnClickListener(null);
            nameText.setText(realName);
        } else if ("2".equals(realStatus)) {
            realNameArrow.setVisibility(View.INVISIBLE);
            realNameStatusText.setVisibility(View.VISIBLE);
            realNameStatusText.setText("认证未通过");
        }
    }

    /**
     * Resets both rows to arrow shown and text hidden before filling them, so values cleared from
     * the store since the last resume no longer appear.
     */
    private void updateViews() {
        idCardNo = getApp().getPreferenceStore().getValue("userIdCardNo");
        bankCardNo = getApp().getPreferenceStore().getValue("bankcard");
        realNameArrow.setVisibility(View.VISIBLE);
        bankCardArrow.setVisibility(View.VISIBLE);
        realNameStatusText.setVisibility(View.GONE);
        bankCardText.setVisibility(View.GONE);
        nameText.setText(displayName);

        if (!("".equals(bankCardNo))) {
            bankCardArrow.setVisibility(View.INVISIBLE);
            bankCardText.setVisibility(View.VISIBLE);
            bankCardText.setText(bankCardNo);
        }

        refreshRealName();
    }

    private void fetchAccountInfo() {
        // Runs on the shared executor from getApp() with a single null argument, and starts only
        // after updateViews has drawn the stored values.
        new UserAccountInfoTask(this).executeOnExecutor(getApp().getExecutor(), new Void[]{null});
    }

    private void fetchBankCard() {
        new UserBankCardTask(this).executeOnExecutor(getApp().getExecutor(), new Void[]{null});
    }

    private void initServiceStrings() {

            Log.d("LoginActivity", "Initial without configuration.");
            // Reloaded from string resources on every resume.
            serviceLabel = getString(R.string.contact_instruction);
            servicePhone = getString(R.string.contact_phone_number);

    }
}
