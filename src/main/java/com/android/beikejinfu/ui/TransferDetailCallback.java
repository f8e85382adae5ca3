/*
 * Fills ProductTransferDetailActivity from the first element of a transfer detail response. The
 * parsed ProductOffer is stored in productDetail, then title, rates, remaining days, amounts and
 * end time are written into the views. A JSONException during lookup or parsing is only logged.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.ProductOffer;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.StringUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class TransferDetailCallback extends ResultCallback {

    final ProductTransferDetailActivity activity;
    
    TransferDetailCallback(ProductTransferDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleTransferDetail((ApiResponse)obj);
    }
    
    public void handleTransferDetail(ApiResponse response) {
        try {
            activity.productDetail = ProductOffer.parse(response.getList().getJSONObject(0));
            // A null parse returns before any view is changed.
            if(activity.productDetail == null) return;

            activity.setHeaderTitle(activity.productDetail.getTitle());
            activity.rateView1.setText(activity.productDetail.getRateInt());
            // Same padding rule as ProductDetailCallback: a trailing 0 is added when
            // getDecimalDigits reports 1 for the joined rate text.
            if(StringUtils.getDecimalDigits(activity.productDetail.getRateInt() + activity.productDetail.getRateDecimal()) == 1){
                activity.rateView2.setText(activity.productDetail.getRateDecimal()+"0");
            }else{
                activity.rateView2.setText(activity.productDetail.getRateDecimal());
            }
            // The extra rate is shown with a leading + and a trailing %.
            activity.rateView3.setText("+" + activity.productDetail.getAddRate() + "%");
            // Appending "" makes a String, so setText shows the value instead of taking an int as
            // a resource id.
            activity.timesView.setText(activity.productDetail.getSurplusDays() + "");
            activity.moneyView.setText(activity.productDetail.getValue() + "");
            activity.transferValueView.setText(activity.productDetail.getTransferMoney() + "");

            activity.endTimeView.setText(activity.productDetail.getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
    
}
