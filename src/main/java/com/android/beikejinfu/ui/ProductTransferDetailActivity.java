/*
 * Shows the details of a transferred claim from the TransferProduct passed under "fp", then asks
 * the server for its current status every time the screen resumes. The buy button sends
 * productDetail under "fp" to ProductTransferToBuyActivity through the login interceptor, with a
 * prepared login intent alongside. The two protocol rows open the protocol pages, and the pub-org
 * area gets its own popup click listener.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.interceptor.LoginInterceptor;
import com.android.beikejinfu.model.ProductOffer;
import com.android.beikejinfu.model.TransferProduct;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.view.DetailPopupWindow;

/**
 * 债权转让-详情
 *
 */
public class ProductTransferDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    
    Activity activity;
    private AppContext appContext;
    private TransferProduct productInfo;
    /**
     * Never assigned in this class. Its current value is what the buy click forwards to the
     * purchase screen.
     */
    ProductOffer productDetail;
    private LinearLayout popupLayout;

    /**
     * iconView, popupWindow and the text views are package-visible, so other classes in this
     * package, such as the popup listener created here, can reach them.
     */
    ImageView iconView;
    DetailPopupWindow popupWindow;
    private LoginInterceptor loginInterceptor;
    private TextView buyButton, noBuyButton;
    private RelativeLayout protocolLayout;
    private RelativeLayout contractProtocolLayout;

    TextView rateView1, rateView2, rateView3;
    TextView timesView;
    TextView moneyView, transferValueView;
    TextView endTimeView;
    TextView pubOrgView;

    String detailText;
    /**
     * Private and only ever set to true here, so once onCreate has run, every onResume reloads the
     * status, including the return from the buy flow.
     */
    private boolean needRefresh = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_transfer_detail_n);
        
        activity = this;
        appContext = (AppContext) getApplicationContext();
        loginInterceptor = new LoginInterceptor(appContext, this);
        initViews();

        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first status request goes out only after initViews has
        // read productInfo.
        if (needRefresh) {
            loadProductStatus();
        }
    }
    
    private void initViews() {
        buyButton = (TextView) findViewById(R.id.product_detail_buy);
        buyButton.setOnClickListener(this);

        noBuyButton = (TextView) findViewById(R.id.product_detail_nobuy);

        protocolLayout = (RelativeLayout) findViewById(R.id.product_detail_protocol);
        protocolLayout.setOnClickListener(this);

        contractProtocolLayout = (RelativeLayout) findViewById(R.id.product_detail_contract_protocol);
        contractProtocolLayout.setOnClickListener(this);

        iconView = (ImageView) findViewById(R.id.icon_xl);
        popupLayout = (LinearLayout) findViewById(R.id.popupwindow);
        pubOrgView = (TextView) findViewById(R.id.pub_org);

        // The buy button starts out visible and the no-buy label is hidden but still takes up its
        // space in the layout.
        noBuyButton.setVisibility(View.INVISIBLE);
        buyButton.setVisibility(View.VISIBLE);

        // The "fp" extra must hold a TransferProduct. If it is missing, the getTitle call on the
        // next line throws.
        productInfo = (TransferProduct) getIntent().getSerializableExtra("fp");
        setHeaderTitle(productInfo.getTitle());
        rateView1 = (TextView) findViewById(R.id.rate1);
        rateView2 = (TextView) findViewById(R.id.rate2);
        rateView3 = (TextView) findViewById(R.id.rate3);
        // The rate is shown in two views, its integer part and its decimal part. The transfer rate
        // follows with its sign: a value of 1.5 reads "+1.5%".
        rateView1.setText(productInfo.getRateInt());
        rateView2.setText(productInfo.getRateDecimal());
        rateView3.setText("+" + productInfo.getTransferRate() + "%");

        timesView = (TextView) findViewById(R.id.times);
        timesView.setText(productInfo.getTimes());

        moneyView = (TextView) findViewById(R.id.money);
        // Adding an empty string makes a String, so a numeric value is shown as text and is not
        // passed to the setText overload that takes a resource id.
        moneyView.setText(productInfo.getValue() + "");

        transferValueView = (TextView) findViewById(R.id.transfer_value);
        transferValueView.setText(productInfo.getTransferMoney() + "");

        endTimeView = (TextView) findViewById(R.id.endTime);

        popupLayout.setOnClickListener(new TransferPopupClickListener(this));
    }

    private void loadProductStatus() {
        // Sends both the product id and the transfer id. The reply goes to TransferDetailCallback,
        // which is bound to this activity.
        appContext.getTransDetail(productInfo.getId(),
                productInfo.getTransferId(),
                new TransferDetailCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_detail_buy:
                // Sets the reload flag again so that coming back from the buy or login flow shows
                // fresh status.
                needRefresh = true;
                Bundle data = new Bundle();
                data.putSerializable("fp", productDetail);
                // Login intent given to the interceptor together with the buy screen's class name
                // and data. The params value 1001 and isNeedNotify are extras for the login
                // screen.
                Intent intent = new Intent(activity, AccountLoginActivity.class);
                intent.putExtra("params", 1001);
                intent.putExtra("isNeedNotify", true);
                loginInterceptor.startWithLogin(activity, "com.android.beikejinfu.ui.ProductTransferToBuyActivity", data, intent);
                break;
            case R.id.product_detail_protocol:
                ActivityNavigator.openProtocol(activity);
                break;
            case R.id.product_detail_contract_protocol:
                ActivityNavigator.openContractProtocol(activity);
                break;
            default:
                break;
        }
    }

}
