/*
 * Fills ProductDetailActivity from the first element of a product detail response and decides what
 * the buy button shows. Fresh values come from the parsed product, stored in activity.product,
 * while sale status and start time come from activity.productItem. Status 2, or status 1 once
 * started, enables buying. Status 1 before its start shows the start time, greys the button and
 * starts a BuyCountdownTimer, and any other status only greys it. Progress of 100 or more then
 * marks the product sold out.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FinancialProductDetail;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.Date;

import org.json.JSONException;

class ProductDetailCallback extends ResultCallback {
    
    final ProductDetailActivity activity;
    
    ProductDetailCallback(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleDetail((ApiResponse)obj);
    }

    public void handleDetail(ApiResponse response) {
        Logger.e("getProductDetail:" + response.toString());
        int code = response.getCode();
        try {
            // Any non-zero code leaves every view as it was.
            if(code == 0){
                activity.product = FinancialProductDetail.parse(response.getList().getJSONObject(0));
                // A null parse returns before any view is touched.
                if(activity.product == null) return;
                activity.setHeaderTitle(activity.product.getTitle());
                activity.rate1Text.setText(activity.product.getRate1());
                // When StringUtils.getDecimalDigits reports 1 for the joined rate text, rate2 is
                // shown with a trailing 0.
                if(StringUtils.getDecimalDigits(activity.product.getRate1() + activity.product.getRate2()) == 1){
                    activity.rate2Text.setText(activity.product.getRate2() + "0");
                }else{
                    activity.rate2Text.setText(activity.product.getRate2());
                }
                activity.minMoneyText.setText(activity.product.getMin());
                activity.timesText.setText(activity.product.getTimes());
                activity.moneyText.setText(activity.product.getRaise() + "元");
                // Appending "" makes a String, so setText shows the value instead of taking it as
                // a resource id.
                activity.remainingText.setText(activity.product.getSurplusRaise() + "");
                // The bar and its label change only when the fetched progress differs from the
                // progress carried by productItem.
                if(activity.product.getProgress() != activity.productItem.getProgress()){
                    activity.progressBar.setProgress(activity.product.getProgress());
                    activity.progressText.setText(activity.product.getProgress() + "%");
                }
                activity.payTypeText.setText(activity.product.getPayInterestType());
                activity.expireTimeText.setText(activity.product.getEndTime());
                if(activity.product.getIsTransfer() != 1){
                    activity.isTransferText.setVisibility(View.INVISIBLE);
                }
                activity.riskIcon.setImageResource(activity.product.getRiskIcon());
                activity.pubOrg = activity.product.getPubOrg();
                activity.pubOrgText.setText(activity.pubOrg);
                // The status text from productItem is the default label; the branches below
                // replace it for statuses 1 and 2.
                activity.buyButton.setText(activity.productItem.getStatusText());
                // status 2: on sale, status 1: sale scheduled
                if(activity.productItem.getStatus() == 2){
                    activity.buyEnabled = true;
                    activity.buyButton.setText("立即购买");
                    activity.buyButton.setOnClickListener(activity);
                }else if(activity.productItem.getStatus() == 1 && activity.productItem.isStarted()){
                    activity.buyEnabled = true;
                    activity.buyButton.setText("立即购买");
                    activity.buyButton.setOnClickListener(activity);
                }
                else if(activity.productItem.getStatus() == 1 && !activity.productItem.isStarted()){
                    activity.buyButton.setText(activity.productItem.getStartTime() + " 开始");
                    activity.buyButton.setBackgroundResource(R.drawable.gray_btn);
                    // Milliseconds left until the start time; for example, a start 90 seconds away
                    // gives 90000.
                    long duration = activity.productItem.parseDate(activity.productItem.getStartTime()).getTime() - new Date().getTime();

                    // activity.new creates the inner BuyCountdownTimer bound to this activity.
                    activity.new BuyCountdownTimer(duration, duration).start();

                }else{
                    activity.buyButton.setBackgroundResource(R.drawable.gray_btn);
                }
                // Checked last, so the sold-out state overrides the label and background chosen
                // above.
                if(activity.product.getProgress() >= 100){
                    activity.buyButton.setText("售罄");
                    activity.buyButton.setBackgroundResource(R.drawable.gray_btn);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
    
}
