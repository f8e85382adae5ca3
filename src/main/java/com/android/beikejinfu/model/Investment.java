/*
 * Represents one of the user's investments: listFromJson maps each array element through fromJson.
 * fromJson reads the name, tender time, amount, pending profit and status, then tries the profit
 * time and received profit, which may be absent. getStatusText maps the numeric status string to a
 * display label.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Investment extends BaseModel {

    private String borrowName;

    // 投资日期
    private String tenderTime;

    // 投资金额
    private String money;

    private String waitProfit;

    /**
     * Kept as a string; getStatusText parses it as an integer each time it is called.
     */
    private String status;
    // 兑收时间
    private String profitTime;

    private String gotProfit;

    public static List<Investment> listFromJson(JSONArray jsonArray) throws JSONException {
        List<Investment> list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(Investment.fromJson(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * The first five keys are required and throw JSONException when absent. The last two share one
     * try block, so if "profittime" is missing, "got_profit" is not read either and both stay
     * null. If only "got_profit" is missing, the profit time is still kept.
     */
    public static Investment fromJson(JSONObject jsonObject) throws JSONException {
        Investment investment = new Investment();
        investment.setBorrowName(jsonObject.getString("borrowname"));
        investment.setTenderTime(jsonObject.getString("tendertime"));
        investment.setMoney(jsonObject.getString("money"));
        investment.setWaitProfit(jsonObject.getString("wait_profit"));
        investment.setStatus(jsonObject.getString("status"));
        try {
            investment.setProfitTime(jsonObject.getString("profittime"));
            investment.setGotProfit(jsonObject.getString("got_profit"));
        } catch (Exception ignored) {

        }
        return investment;
    }

    /**
     * status must hold a base-10 integer: null or text such as "abc" makes Integer.parseInt throw
     * NumberFormatException. Codes -4 to 7, plus 31 and 32, have labels; 5 and 6 share one label,
     * and 3, 31 and 32 share another. Any other number, for example 8, gives 代码错误.
     */
    public String getStatusText() {
        String text;
        switch (Integer.parseInt(status)) {
            case -4:
                text = "过期";
                break;
            case -3:
                text = "撤销";
                break;
            case -2:
                text = "复审失败";
                break;
            case -1:
                text = "初审失败";
                break;
            case 0:
                text = "待初审";
                break;
            case 1:
                text = "初审通过";
                break;
            case 2:
                text = "开始募集";
                break;
            case 3:
                text = "待复审";
                break;
            case 4:
                text = "复审通过";
                break;
            case 5:
                text = "计息中";
                break;
            case 6:
                text = "计息中";
                break;
            case 7:
                text = "已结清";
                break;
            case 31:
                text = "待复审";
                break;
            case 32:
                text = "待复审";
                break;
            default:
                text = "代码错误";
                break;
        }
        return text;
    }

    public String getProfitTime() {
        return profitTime;
    }

    public void setProfitTime(String profitTime) {
        this.profitTime = profitTime;
    }

    public String getGotProfit() {
        return gotProfit;
    }

    public void setGotProfit(String gotProfit) {
        this.gotProfit = gotProfit;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public String getTenderTime() {
        return tenderTime;
    }

    public void setTenderTime(String tenderTime) {
        this.tenderTime = tenderTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWaitProfit() {
        return waitProfit;
    }

    public void setWaitProfit(String waitProfit) {
        this.waitProfit = waitProfit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
