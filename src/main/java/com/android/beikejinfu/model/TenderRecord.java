/*
 * Builds investment-record entries whose JSON shape depends on a type string, and listFromJson
 * passes the same type to fromJson for every element. Records of type "0" carry the remaining days
 * and the product price. Records of any other type carry a transfer amount instead.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//投资记录
public class TenderRecord extends BaseModel {

    // 投资ID
    private String id;

    // 标的ID
    private String tenderId;

    // 投资金额
    private String tenderMoney;

    /**
     * Filled only when the type is not "0"; otherwise it stays null.
     */
    private String transferMoney;

    private Double rate;

    /**
     * Filled, like surplusDays, only when the type is "0"; otherwise it stays null.
     */
    private Double productPrice;

    private String surplusDays;

    private String borrowName;


    public static List<TenderRecord> listFromJson(JSONArray jsonArray, String type) throws JSONException {
        List<TenderRecord> list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(TenderRecord.fromJson(jsonArray.getJSONObject(i), type));
        }
        return list;
    }

    /**
     * The id, tender id, amount, borrow name and rate are always read. type is compared ignoring
     * case and must be non-null. For example, type "1" reads "transfermoney" and leaves
     * surplusDays and productPrice null, while "0" does the opposite. Any missing key for the
     * chosen shape throws JSONException.
     */
    public static TenderRecord fromJson(JSONObject jsonObject, String type) throws JSONException {
        TenderRecord tenderRecord = new TenderRecord();
        tenderRecord.setId(jsonObject.getString("id"));
        tenderRecord.setTenderId(jsonObject.getString("tenderid"));
        tenderRecord.setTenderMoney(jsonObject.getString("tendermoney"));
        tenderRecord.setBorrowName(jsonObject.getString("borrowname"));
        tenderRecord.setRate(jsonObject.getDouble("rate"));
        if (type.equalsIgnoreCase("0")) {
            tenderRecord.setSurplusDays(jsonObject.getString("surplus_days"));
            tenderRecord.setProductPrice(jsonObject.getDouble("product_price"));
        } else {
            tenderRecord.setTransferMoney(jsonObject.getString("transfermoney"));
        }
        return tenderRecord;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public String getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(String surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenderId() {
        return tenderId;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }

    public String getTenderMoney() {
        return tenderMoney;
    }

    public void setTenderMoney(String tenderMoney) {
        this.tenderMoney = tenderMoney;
    }

    public String getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

}
