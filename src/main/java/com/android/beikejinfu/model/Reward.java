/*
 * Maps reward entries from JSON: listFromJson calls fromJson on each array element, which copies
 * the username, time and money as strings. Each key is required, so a missing one in any element
 * makes the whole list throw JSONException.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reward {

    private String username;

    private String time;

    /**
     * Kept as the server's string, not as a number.
     */
    private String money;

    public static Reward fromJson(JSONObject jsonObject) throws JSONException {
        Reward reward = new Reward();
        reward.setUsername(jsonObject.getString("username"));
        reward.setTime(jsonObject.getString("time"));
        reward.setMoney(jsonObject.getString("money"));
        return reward;
    }

    public static List<Reward> listFromJson(JSONArray jsonArray) throws JSONException {
        List<Reward> list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(Reward.fromJson(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

}
