/*
 * Models one account fund-flow entry: listFromJson maps an array through fromJson, which fills
 * money, type, time, usable money and status text from JSON. getTypeName turns the numeric type
 * code into a display label. The note field is never filled by fromJson and stays null unless
 * setNote is called.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundRecord extends BaseModel {

    private String note;

    // 金额
    private String money;

    // 交易类型
    private String type;

    // 交易日期
    private String time;

    // 可用金额
    private String usableMoney;

    // 交易状态
    private String statusDesc;

    public static List<FundRecord> listFromJson(JSONArray jsonArray) throws JSONException {
        List<FundRecord> list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(FundRecord.fromJson(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * All five keys are required. Amounts are kept as the server's strings without numeric
     * parsing, so formatting such as "100.00" is preserved.
     */
    public static FundRecord fromJson(JSONObject jsonObject) throws JSONException {
        FundRecord FundRecord = new FundRecord();
        FundRecord.setMoney(jsonObject.getString("money"));
        FundRecord.setType(jsonObject.getString("type"));
        FundRecord.setTime(jsonObject.getString("time"));
        FundRecord.setUsableMoney(jsonObject.getString("usablemoney"));
        FundRecord.setStatusDesc(jsonObject.getString("statusdesc"));
        return FundRecord;
    }

    /**
     * Codes "1" to "6" map to fixed labels; for example "3" gives 充值, while any other code such as
     * "9" is returned unchanged. type must be non-null, since equalsIgnoreCase is called on it.
     */
    public String getTypeName() {
        String name = type;
        if (type.equalsIgnoreCase("1")) {
            name = "投资";
        } else if (type.equalsIgnoreCase("2")) {
            name = "还款";
        } else if (type.equalsIgnoreCase("3")) {
            name = "充值";
        } else if (type.equalsIgnoreCase("4")) {
            name = "提现";
        } else if (type.equalsIgnoreCase("5")) {
            name = "生成红包";
        } else if (type.equalsIgnoreCase("6")) {
            name = "使用红包";
        }
        return name;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsableMoney() {
        return usableMoney;
    }

    public void setUsableMoney(String usableMoney) {
        this.usableMoney = usableMoney;
    }
}
