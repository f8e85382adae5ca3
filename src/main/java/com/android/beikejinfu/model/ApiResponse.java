/*
 * Wraps one server reply. The first constructor parses a JSON string into code, count, msg, token,
 * tag, list and sign. The second builds a reply from just a tag and a token, and toString prints
 * every field between banner lines for logging.
 */
package com.android.beikejinfu.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse extends BaseModel {
    /**
     * Code, count, msg, token, tag and list start as 0, empty strings and an empty array, so a
     * reply that failed to parse still returns non-null values from these getters; sign has no
     * default and stays null.
     */
    private int code = 0;

    private int count = 0;

    private String msg = "";

    private String token = "";

    private String tag = "";

    private JSONArray list = new JSONArray();

    private String sign;

    /**
     * Keys are read in a fixed order, and the first JSONException ends parsing; for example a
     * reply with code and count but no "msg" keeps the parsed code and count, while msg, token,
     * tag, list and sign keep their defaults. Invalid JSON leaves every field at its default.
     */
    public ApiResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            code = jsonObject.getInt("code");
            count = jsonObject.getInt("count");
            msg = jsonObject.getString("msg");
            token = jsonObject.getString("token");
            tag = jsonObject.getString("tag");
            list = jsonObject.getJSONArray("list");
            sign = jsonObject.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only tag and token are set; code, count, msg and list keep their defaults and sign stays
     * null.
     */
    public ApiResponse(String tag, String token) {
        this.token = token;
        this.tag = tag;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONArray getList() {
        return list;
    }

    public void setList(JSONArray list) {
        this.list = list;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        String str = "";
        str += "**************************Result**************************";
        str += "\ncode:" + code;
        str += "\ncount:" + count;
        str += "\nmsg:" + msg;
        str += "\ntag:" + tag;
        str += "\ntoken:" + token;
        str += "\nlist:" + new com.google.gson.Gson().toJson(list);
        str += "\nlist size:" + list.length();
        str += "\nsign:" + sign;
        str += "\n**************************Result**************************";
        return str;
    }
}
