/*
 * Converts coupon JSON into Coupon objects: listFromJson maps each array element through fromJson,
 * which reads the id, user, type, status, amount, two times and description. Every key is
 * required, so one incomplete element makes the whole list call throw JSONException.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon extends BaseModel {
    private Long id;

    private Long userId;

    private String type;

    private String status;

    private Double amount;

    private String expireTime;

    private String description;

    private String createTime;

    /**
     * fromJson never reads this field, so it stays null unless setRef is called.
     */
    private Long ref;

    public static List<Coupon> listFromJson(JSONArray jsonArray) throws JSONException {
        List<Coupon> list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(Coupon.fromJson(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * getLong and getDouble also accept numeric strings, so "id":"42" gives 42; a value that is
     * not a number throws JSONException.
     */
    public static Coupon fromJson(JSONObject jsonObject) throws JSONException {
        Coupon coupon = new Coupon();
        coupon.setId(jsonObject.getLong("id"));
        coupon.setUserId(jsonObject.getLong("userId"));
        coupon.setType(jsonObject.getString("type"));
        coupon.setStatus(jsonObject.getString("status"));
        coupon.setExpireTime(jsonObject.getString("expireTime"));
        coupon.setCreateTime(jsonObject.getString("createTime"));
        coupon.setAmount(jsonObject.getDouble("amount"));
        coupon.setDescription(jsonObject.getString("description"));
        return coupon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        // Trims surrounding whitespace, so "  five off " is stored as "five off"; null stays null.
        // fromJson goes through this setter, so parsed descriptions are trimmed too, while the
        // other string fields are stored as received.
        this.description = description == null ? null : description.trim();
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getRef() {
        return ref;
    }

    public void setRef(Long ref) {
        this.ref = ref;
    }
}
