/*
 * Turns chat entries from JSON into ChatMessage objects: listFromJson walks an array and hands
 * each element to fromJson. fromJson fills the content, the customer-service flag, the send time,
 * both avatars and the service name. Errors inside fromJson are swallowed, so each element yields
 * a message even when keys are missing.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage extends BaseModel {
    private String content;// 内容
    /**
     * Set from "islcs"; fromJson reads it first because the branch below depends on it.
     */
    private boolean lcs;// 是否是客服
    private String lcsHead;// 客服头像
    private String lcsName;// 客服名字
    private String myHead;// 我的头像
    private String sendTime;

    /**
     * Reading stops at the first missing or mistyped key, and the fields not yet read stay null;
     * for example an entry without "sendtime" keeps its flag and content but has a null send time,
     * avatars and name. A missing "islcs" leaves lcs false and every other field null.
     */
    public static ChatMessage fromJson(JSONObject jsonObject) throws JSONException {
        ChatMessage chatMessage = new ChatMessage();
        try {
            chatMessage.setLcs(jsonObject.getBoolean("islcs"));
            chatMessage.setContent(jsonObject.getString("content"));
            chatMessage.setSendTime(jsonObject.getString("sendtime"));
            // Both branches read the same three keys and differ only in order, so with all keys
            // present the result is the same either way.
            if (chatMessage.isLcs()) { // 客服
                chatMessage.setLcsHead(jsonObject.getString("lcshead"));
                chatMessage.setLcsName(jsonObject.getString("lcsname"));
                chatMessage.setMyHead(jsonObject.getString("myhead"));
            } else {
                chatMessage.setMyHead(jsonObject.getString("myhead"));
                chatMessage.setLcsHead(jsonObject.getString("lcshead"));
                chatMessage.setLcsName(jsonObject.getString("lcsname"));
            }
        } catch (Exception ignored) {

        }
        return chatMessage;
    }

    /**
     * A non-object element makes getJSONObject throw, which ends the whole list; errors inside
     * fromJson do not.
     */
    public static List<ChatMessage> listFromJson(JSONArray jsonArray) throws JSONException {
        List<ChatMessage> list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(ChatMessage.fromJson(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLcs() {
        return lcs;
    }

    public void setLcs(boolean lcs) {
        this.lcs = lcs;
    }

    public String getLcsHead() {
        return lcsHead;
    }

    public void setLcsHead(String lcsHead) {
        this.lcsHead = lcsHead;
    }

    public String getLcsName() {
        return lcsName;
    }

    public void setLcsName(String lcsName) {
        this.lcsName = lcsName;
    }

    public String getMyHead() {
        return myHead;
    }

    public void setMyHead(String myHead) {
        this.myHead = myHead;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
