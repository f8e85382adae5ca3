/*
 * Holds one notice, which can be built empty, from a JSON string or from a JSONObject. The string
 * path parses first and then delegates to the JSONObject constructor. listFromJson builds one
 * Notice per array element through that same constructor. It does not extend BaseModel.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notice {
    private Long id;

    private int status;

    private int type;

    private String title;

    private String sendTime;

    private String content;

    /**
     * Same as new Notice(jsonStr); malformed JSON or a missing key throws JSONException.
     */
    public static Notice fromJson(String jsonStr) throws JSONException {
        return new Notice(jsonStr);
    }

    public static List<Notice> listFromJson(JSONArray jsonArray) throws JSONException {
        List<Notice> list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(new Notice(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    public Notice() {

    }

    public Notice(String jsonStr) throws JSONException {
        this(new JSONObject(jsonStr));
    }

    /**
     * All six keys are required, and a missing key throws before the object exists. The fields are
     * assigned directly, so title and content are not trimmed the way setTitle and setContent trim
     * them.
     */
    public Notice(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.status = jsonObject.getInt("status");
        this.type = jsonObject.getInt("type");
        this.title = jsonObject.getString("title");
        this.sendTime = jsonObject.getString("sendTime");
        this.content = jsonObject.getString("content");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Trims surrounding whitespace; null stays null.
     */
    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? null : content.trim();
    }
}
