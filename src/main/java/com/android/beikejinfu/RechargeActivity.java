/*
 * Shows a recharge form with an amount field and a submit button. The click goes to
 * RechargeClickListener and background loading to RechargeRunnable, both built with this activity.
 * onCreate injects the annotated views, then sets up the listeners, the payment object, the load
 * URL, the page loader and the title bar. Every onResume cancels any dialog stored through
 * setDialog and starts a refresh task. A payment result returned with request code 1 is shown in a
 * dialog. The static accessors let code holding an instance read the amount field and the URL, and
 * set the pending URL and the dialog.
 */
package com.android.beikejinfu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.android.beikejinfu.lib.ui.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.talrinor.payments.PayInfo;

import unnamed.DialogHelper;
import unnamed.RechargeBackClickListener;
import unnamed.RechargeClickListener;
import unnamed.RechargePageLoader;
import unnamed.RechargeRefreshTask;
import unnamed.RechargeRunnable;

public class RechargeActivity extends BaseActivity{


    @ViewInject(R.id.recharge_amount)
    private EditText amountEdit;

    @ViewInject(R.id.top_titlebar)
    private TitleView titleView;

    @ViewInject(R.id.recharge_submit)
    private Button submitButton;

    public RechargePageLoader pageLoader;

    PayInfo payInfo;

    private String url;
    private String pendingUrl;
    private Thread loadThread;
    private AlertDialog dialog;

    /**
     * Built during field initialisation, before onCreate runs, so these helpers receive the
     * activity before its views are injected.
     */
    private View.OnClickListener submitListener = new RechargeClickListener(this);

    Runnable loadTask = new RechargeRunnable(this);

    /**
     * Static accessors expose private state to code that holds an instance but cannot reach the
     * fields directly.
     */
    public static EditText getAmountEdit(RechargeActivity self) {
        return self.amountEdit;
    }

    public static String getUrl(RechargeActivity self) {
        return self.url;
    }

    public static String getPendingUrl(RechargeActivity self) {
        return self.pendingUrl;
    }

    public static void setPendingUrl(RechargeActivity self, String pendingUrl) {
        self.pendingUrl = pendingUrl;
    }

    public static void setDialog(RechargeActivity self, AlertDialog dialog) {
        self.dialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_recharge);
        ViewUtils.inject(this);
        initState();
        initListeners();
        initPayment();
        setupTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until setDialog is called; cancelling here removes a dialog that was still open
        // when the screen was last left.
        if (dialog != null) {
            dialog.cancel();
        }
        refreshData();
    }

    private void initState() {
        // do nothing so far
    }

    private void setupTitleBar() {
        titleView.setTitle(R.string.title_recharge);
        titleView.setTitleColor();
        titleView.setLeftButton(R.id.text_back, new RechargeBackClickListener(this));
    }

    private void initListeners() {
        submitButton.setOnClickListener(submitListener);
    }

    private void initPayment() {
        payInfo = new PayInfo();
        url = "https://www.examplefin.example/tfApi/toRecharge.html?appSource=android";
        Log.d("RechargeActivity", "Get Local Url ");
        pageLoader = new RechargePageLoader(this);
    }

    public static void startLoading(RechargeActivity self) {
        self.startLoading();
    }

    /**
     * Each call starts a new thread running the same loadTask, and the loadThread field keeps only
     * the most recent one.
     */
    private void startLoading() {
        loadThread = new Thread(loadTask);
        loadThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a non-null result Intent is handled. A responseCode of 0 picks
        // the success prefix; any other value, including the -1 used when the key is absent, picks
        // the failure prefix. The message is appended directly, so code 0 with message "ok" shows
        // the success text followed by "ok".
        if (requestCode == 1 && data != null) {
            Bundle extras = data.getExtras();
            int responseCode = extras.getInt("responseCode", -1);
            String responseMessage = extras.getString("responseMessage");
            DialogHelper.show(this, (responseCode == 0 ? "支付成功" : "支付失败：") + responseMessage);
        }
    }

    private void refreshData() {
        // Runs on the shared executor from getApp() rather than the default serial one, passing a
        // single null Void argument.
        new RechargeRefreshTask(this).executeOnExecutor(getApp().getExecutor(), new Void[]{null});
    }
}
