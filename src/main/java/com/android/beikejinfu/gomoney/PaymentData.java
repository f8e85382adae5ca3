/*
 * Provides a charge form with amount and password fields, a submit button and a tappable pay
 * layout. The handler, click listeners and payment runnable are all built with this activity as
 * their argument during construction. The static accessors let code outside the class read the
 * edits, charge URL, worker thread, handler and runnable, and set the worker. merchantAccount,
 * encryptKey, payData and orderId are public so other code can fill them in.
 */
package com.android.beikejinfu.gomoney;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.beikejinfu.BaseActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.lib.ui.TitleView;

import unnamed.PaymentHandler;
import unnamed.PaymentSubmitListener;
import unnamed.PaymentLayoutListener;
import unnamed.PaymentRunnable;
import unnamed.PaymentBackListener;

public class PaymentData extends BaseActivity {
	private TitleView titleView;
	private Button submitButton;
	private EditText amountEdit, passwordEdit;
	private Thread worker;
    int maxRetries = 10;
    private String chargeUrl = "";
	public RelativeLayout layout;
	private LinearLayout payLayout;
	
	public String merchantAccount = "";
	public String encryptKey = "";
	public String payData = "";
	public String orderId;
	
	private Handler handler = new PaymentHandler(this);

	/**
	 * Returns the field as it stands, which holds the charge endpoint only once onCreate has
	 * assigned it.
	 */
	public static String getChargeUrl(PaymentData chargePage) {
		return chargePage.chargeUrl;
	}

	public static EditText getAmountEdit(PaymentData chargePage) {
		return chargePage.amountEdit;
	}

	public static EditText getPasswordEdit(PaymentData chargePage) {
		return chargePage.passwordEdit;
	}

	public static void setWorker(PaymentData chargePage, Thread worker) {
		chargePage.worker = worker;
	}

	public static Thread getWorker(PaymentData chargePage) {
		return chargePage.worker;
	}

	public static Handler getHandler(PaymentData chargePage) {
		return chargePage.handler;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_button_a);
        // initViews must run before the listeners are attached, because submitButton and payLayout
        // are null until findViewById fills them.
        initViews();
        initTitleBar();
        chargeUrl = "https://www.lending-app.example/api/charge.html";
        submitButton.setOnClickListener(submitListener);
        payLayout.setOnClickListener(payLayoutListener);
    }
    
	private void initTitleBar() {
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitle(R.string.charge_toolbar_title);
		titleView.setLeftButton(R.id.left_button, new PaymentBackListener(this));
	}
	
	public void initViews() {
		submitButton = (Button) findViewById(R.id.button_b);
		amountEdit = (EditText) findViewById(R.id.amount_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		layout = (RelativeLayout) findViewById(R.id.data_layout);
		payLayout = (LinearLayout) findViewById(R.id.pay_layout);
	}

	/**
	 * Field initializers run in the constructor whatever their position in the source, so this
	 * listener already exists when onCreate attaches it.
	 */
	private View.OnClickListener submitListener = 
			new PaymentSubmitListener(this);
    

    private View.OnClickListener payLayoutListener = 
			new PaymentLayoutListener(this);
    

	private Runnable payRunnable = new PaymentRunnable(this);

	/**
	 * Returns the runnable built at construction. Whatever thread runs it is stored through
	 * setWorker.
	 */
	public static Runnable getPayRunnable(PaymentData chargePage) {
		return chargePage.payRunnable;
	}
}
