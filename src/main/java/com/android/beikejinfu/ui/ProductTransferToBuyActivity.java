/*
 * Purchase step for a claim transfer. Purchase succeeds only after the user ticks the contract
 * agreement checkbox.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ProductOffer;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.ToastUtils;

/**
 * 债权转让--购买页面
 *
 */
public class ProductTransferToBuyActivity extends SwipeBackActivity implements View.OnClickListener {

    private Activity activity;

    private CheckBox agreementCheck;

    private ProductOffer productDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_transfer_tobuy_n);

        activity = this;
        // Reads the ProductOffer stored under "fp" by the detail screen.
        productDetail = (ProductOffer) getIntent().getSerializableExtra("fp");

        initViews();
    }

    private void initViews() {
        setHeaderTitle("购买");

        findViewById(R.id.service_agreement).setOnClickListener(this);
        agreementCheck = (CheckBox) findViewById(R.id.xieyi_check);
        // Clicks on the checkbox reach the default case in onClick. Only the checkbox's own toggle
        // changes anything.
        agreementCheck.setOnClickListener(this);

        findViewById(R.id.product_tobuy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.service_agreement:
                ActivityNavigator.openContractProtocol(activity);
                break;
            case R.id.product_tobuy:
                // An unticked box shows a toast and returns early, so the success screen is opened
                // only with the agreement ticked.
                if (!agreementCheck.isChecked()) {
                    ToastUtils.showText(activity, "必须同意合同协议！");
                    return;
                }
                ActivityNavigator.openBuySuccess(activity);
                break;
            default:
                break;
        }

    }


}
