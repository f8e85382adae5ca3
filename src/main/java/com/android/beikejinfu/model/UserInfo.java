/*
 * Holds the signed-in user's profile: fromJson copies thirteen keys from one JSON object into the
 * fields, and toString prints every field for logging. Every key is required, so a reply lacking
 * any of them throws JSONException instead of yielding a partial profile.
 */
package com.android.beikejinfu.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends BaseModel {
    private String nickname; // 昵称
    private String phone; // 手机号
    private String head; // 头像
    private String lcsId; // 专属客服ID
    /**
     * Read with getInt, so the JSON value must be an int or a numeric string. On an instance not
     * built by fromJson it stays 0.
     */
    private int unreadMsgCount; // 未读消息数量
    private String address;
    private String email;
    /**
     * realStatus and bankStatus are kept as raw strings; no code here interprets their values.
     */
    private String realStatus;
    private String realName;
    private String cardId;
    private String bankCardNo;
    private String bankCode;
    private String bankStatus;

    /**
     * Keys are lower-case forms of the field names; for example "unreadmsgcount" feeds
     * unreadMsgCount and "bankcardno" feeds bankCardNo. Reading stops at the first missing key,
     * and the partly filled object is discarded along with the exception, so the caller gets
     * either a complete profile or nothing.
     */
    public static UserInfo fromJson(JSONObject jsonObject) throws JSONException {
        UserInfo userInfo = new UserInfo();
        userInfo.setNickname(jsonObject.getString("nickname"));
        userInfo.setPhone(jsonObject.getString("phone"));
        userInfo.setHead(jsonObject.getString("head"));
        userInfo.setLcsId(jsonObject.getString("lcsid"));
        userInfo.setUnreadMsgCount(jsonObject.getInt("unreadmsgcount"));
        userInfo.setAddress(jsonObject.getString("address"));
        userInfo.setEmail(jsonObject.getString("email"));
        userInfo.setRealStatus(jsonObject.getString("realstatus"));
        userInfo.setRealName(jsonObject.getString("realname"));
        userInfo.setCardId(jsonObject.getString("cardid"));
        userInfo.setBankCardNo(jsonObject.getString("bankcardno"));
        userInfo.setBankCode(jsonObject.getString("bankcode"));
        userInfo.setBankStatus(jsonObject.getString("bankstatus"));
        return userInfo;
    }

    /**
     * Fields are printed as stored, one per line between two banner lines. Null fields show as
     * "null", and unreadMsgCount prints as a number. The text includes the phone, real name, card
     * id and bank card number unmasked, so anything that logs it records those values too.
     */
    @Override
    public String toString() {
        String str = "";
        str += "**************************UserInfo**************************";
        str += "\nnickname:" + nickname;
        str += "\nphone:" + phone;
        str += "\nhead:" + head;
        str += "\nlcsid:" + lcsId;
        str += "\nunreadmsgcount:" + unreadMsgCount;
        str += "\naddress:" + address;
        str += "\nemail:" + email;
        str += "\nrealstatus:" + realStatus;
        str += "\nrealname:" + realName;
        str += "\ncardid:" + cardId;
        str += "\nbankcardno:" + bankCardNo;
        str += "\nbankcode:" + bankCode;
        str += "\nbankstatus:" + bankStatus;
        str += "\n**************************UserInfo**************************";
        return str;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getLcsId() {
        return lcsId;
    }

    public void setLcsId(String lcsId) {
        this.lcsId = lcsId;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
