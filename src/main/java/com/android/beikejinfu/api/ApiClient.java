/*
 * Sends the app's server requests: each endpoint starts from a shared parameter map, adds its own
 * fields, signs the map and posts it through OkHttpRequest to the caller's ResultCallback. The
 * sign is the MD5 hex of the URL-encoded concatenation of all values in sorted key order, stored
 * under "sign" once every other field is set. Gson then turns the map, sign included, into JSON,
 * which is RSA-encrypted in 117-byte chunks with the built-in or system-property public key and
 * Base64-encoded as the POST body. deviceId must be assigned before any call, since both base maps
 * read it.
 */
package com.android.beikejinfu.api;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.utils.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class ApiClient {
	/**
	 * Read by both base maps on every call, so it must be assigned before the first request; until
	 * then the map holds null, which the sign source spells as "null".
	 */
	public static String deviceId;
	public static final int FAILURE = -1;
	public static final int SUCCESS = 0;
	
	/**
	 * Every signed endpoint path is appended to SERVICE_URL below, which adds "/api" to this base.
	 */
	private static final String SERVICE_HOST = "https://203.0.113.10/app";
    private static final String SERVICE_URL = SERVICE_HOST + "/api";
    /**
     * Separate host and port used only by getBanners.
     */
    private static final String SERVICE_BANNER_URL = "https://203.0.113.10:8090";


    //token
    private static Map<String, String> tokenParams(String token){
        // Base map for calls made before login (register, forgotPassword, login,
        // getVerificationCode). Every caller passes an empty token, and unlike commonParams no
        // "appsource" field is added, so these signatures cover only deviceid, token and the
        // call's own fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", deviceId);
        params.put("token", token);
        return params;
    }

    private static Map<String, String> commonParams(AppContext app){
        // Base map for session calls; the token is read from app.getPrefs() on every call rather
        // than kept here, so a newly saved token applies to the next request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", deviceId);
        params.put("appsource", "Android");
        params.put("token", app.getPrefs().getToken());
        return params;
    }


    private static String buildSignSource(Map<String, String> params){
        // Only the keys are sorted, and they never enter the source; only their values do.
        // Example: {token=t, deviceid=d1, appsource=Android} sorts to appsource, deviceid, token
        // and yields "Androidd1t".
        List<String> list = new ArrayList<String>();
        for(String str : params.keySet()){
            list.add(str);
        }
        // String natural order is case-sensitive; every key used here is lowercase, so the order
        // is plain alphabetical.
        Collections.sort(list);
        String source = "";
        for (String str : list){
            // A null value is appended as the text "null", per Java string concatenation.
            source += params.get(str);
        }
        try {
            // The concatenation is URL-encoded before hashing, so spaces become "+" and non-ASCII
            // text becomes %XX escapes of its UTF-8 bytes. UTF-8 is always available in Java, so
            // the catch branch, which would hash the raw text, is not reached.
            source = URLEncoder.encode(source, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return source;
    }


    private static Map<String, String> addSignature(Map<String, String> params){
        // Must run after every field is put, because a field added afterwards would travel in the
        // body without being covered by the sign. The sign goes in last, so it never feeds its own
        // source; the caller's map is changed in place and returned.
        String signSource = buildSignSource(params);
        params.put("sign", md5Hex(signSource));
        return params;
    }


    /**
     * 检查版本
     * @param app
     * @param channel
     * @param callback
     */
    public static void checkVersion(AppContext app, String channel, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // Besides the common fields it sends ostype "0", the caller's channel and the version code
        // held in prefs, and all of them are signed.
        params.put("ostype", "0");
        params.put("channel", channel);
        params.put("appversion", app.getPrefs().getVersionCode());
        // The chain order matters: addSignature sees the complete map, encryptBody serializes it
        // with "sign" included, and the Base64 result becomes the POST body. Every signed endpoint
        // below repeats this pattern.
        new OkHttpRequest.Builder().url(SERVICE_URL + "/checkVersion.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 反馈意见
     * @param app
     * @param callback
     */
    public static void feedback(AppContext app, ResultCallback<ApiResponse> callback, String feedback, String detail) {
        Map<String, String> params = commonParams(app);
        // title and content carry the caller's text as given; any characters work in the sign
        // because the source is URL-encoded before hashing.
        params.put("title", feedback);
        params.put("content", detail);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/feedback.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取个人消息
     * @param app
     * @param page
     * @param callback
     */
    public static void getMineMessage(AppContext app, int page, int count, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // Numbers are sent as decimal strings built by concatenation, so page 2 becomes "2". This
        // endpoint names the page size "size", whereas the other list calls use "count".
        params.put("page", "" + page);
        params.put("size", "" + count);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getMineMessage.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 更新个人消息
     * @param app
     * @param msgId
     * @param callback
     */
    public static void updateMineMessage(AppContext app, String msgId, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("id", msgId);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/updateMineMessage.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 红包列表
     * @param app
     * @param page
     * @param count
     * @param callback
     */
    public static void getRedpackList(AppContext app, int page, int count, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("page", "" + page);
        params.put("count", "" + count);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getRedpackList.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 首页标
     */
    public static void getIndexBorrow(AppContext app, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // Sends only the common fields, so the body carries deviceid, appsource, token and sign.
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getIndexBorrow.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取标的列表
     * @param app
     * @param type 标的类型
     * @param page
     * @param sortBy 排序字段
     * @param order 排序方法
     * @param callback
     */
    public static void getBorrowList(AppContext app, String type, int page, int sortBy, int order, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("type", type);
        params.put("page", "" + page);
        params.put("sortby", "" + sortBy);
        params.put("sortvalue", "" + order);
        // Page size is fixed at 15; sortby and sortvalue pass the caller's integers through
        // unchanged.
        params.put("count", "15");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getBorrowList.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取标详情
     * @param app
     * @param callback
     */
    public static void getBorrowDetail(AppContext app, String borrowId,ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("borrowid", borrowId);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getBorrowDetail.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取转让标详情
     * @param app
     * @param borrowId
     * @param transId
     * @param callback
     */
    public static void getTransDetail(AppContext app, String borrowId, String transId, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("borrowid", borrowId);
        params.put("transferid", transId);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getTransDetail.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取标的投标记录
     * @param app
     * @param page
     * @param callback
     */
    public static void getBorrowTenders(AppContext app, String borrowId, int page, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("borrowid", borrowId);
        params.put("page", "" + page);
        // Page size is fixed at 15, the same as the other borrow and tender lists.
        params.put("count", "15");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/borrowTenders.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 投资记录
     * @param app
     * @param type 记录类型
     * @param page
     * @param callback
     */
    public static void getTenderList(AppContext app, String type, int page, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("type", type);
        params.put("page", "" + page);
        params.put("count", "15");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getTenderList.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 债权转让列表
     */
    public static void getTransList(AppContext app, String type, int page, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("type", type);
        params.put("page", "" + page);
        params.put("count", "15");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getTransList.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 转让
     * @param app
     * @param borrowId 标的id
     * @param tenderId 投标id
     * @param type 操作类型
     */
    public static void transfer(AppContext app, String borrowId, String tenderId, String type, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // type is the caller's string selecting the transfer operation and is signed as given.
        params.put("type", type);
        params.put("borrowid", borrowId);
        params.put("tenderid", tenderId);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/transfer.do").content(encryptBody(addSignature(params))).post(callback);
    }

    /**
     * 投资
     * @param app
     * @param callback
     */
    public static void tender(AppContext app, String id, String amount, String rpId, ResultCallback<String> callback) {
        // Its callback is typed String rather than ApiResponse, as are those of charge, withdraw,
        // realNameAuth and bindCard. The amount and the red packet id string are signed exactly as
        // the caller formats them.
        Map<String, String> params = commonParams(app);
        params.put("id", id);
        params.put("money", amount);
        params.put("redpacks", rpId);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/tender.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 交易流水
     * @param app
     * @param page
     * @param callback
     */
    public static void getTrades(AppContext app, int page, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("page", page+"");
        // Page size here is 20, not the 15 used by most other list calls.
        params.put("count", "20");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/trades.do").content(encryptBody(addSignature(params))).post(callback);
    }
    

    /**
     * 收益明细
     */
    public static void getProfitList(AppContext app, String type, int page, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("type", type);
        params.put("page", "" + page);
        params.put("count", "15");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/profitList.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 充值
     * @param app
     * @param callback
     */
    public static void charge(AppContext app, ResultCallback<String> callback) {
        Map<String, String> params = commonParams(app);
        params.put("money", "");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/charge.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 提现
     * @param app
     * @param callback
     */
    public static void withdraw(AppContext app, ResultCallback<String> callback) {
        Map<String, String> params = commonParams(app);
        params.put("money", "");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/withdraw.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 注册
     * @param phone
     * @param code 验证码
     * @param pwd 登录密码
     * @param inviteCode 邀请码
     * @param callback
     */
    public static void register(String phone, String code, String pwd, String inviteCode, ResultCallback<ApiResponse> callback) {
        // Built on tokenParams(""), so the empty token and deviceid are the only shared fields;
        // the invite code goes out as recommenduserphone.
        Map<String, String> params = tokenParams("");
        params.put("mobile", phone);
        params.put("smscode", code);
        params.put("password", pwd);
        params.put("recommenduserphone", inviteCode);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/register.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 忘记登录密码
     * @param phone
     * @param code 验证码
     * @param pwd  登录密码
     * @param callback
     */
    public static void forgotPassword(String phone, String code, String pwd, ResultCallback<ApiResponse> callback) {
        // Same pre-login base as register; smscode must come from an earlier getVerificationCode
        // call.
        Map<String, String> params = tokenParams("");
        params.put("mobile", phone);
        params.put("smscode", code);
        params.put("password", pwd);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/forgotpwd.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 登录
     * @param username 用户名
     * @param pwd  登录密码
     * @param callback
     */
    public static void login(String username, String pwd, ResultCallback<ApiResponse> callback) {
        // No AppContext is taken because tokenParams reads nothing from prefs.
        Map<String, String> params = tokenParams("");
        params.put("username", username);
        params.put("password", pwd);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/login.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取短信验证码
     * @param phone
     * @param type
     */
    public static void getVerificationCode(String phone, String type, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = tokenParams("");
        params.put("mobile", phone);
        // type is the caller's string naming which verification code to send; this call needs no
        // session token.
        params.put("type", type);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getVerificationCode.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 退出登录
     * @param app
     * @param callback
     */
    public static void logout(AppContext app, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // Only the common fields are signed and sent; this method does not clear the stored token.
        new OkHttpRequest.Builder().url(SERVICE_URL + "/logout.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取用户账户
     * @param app
     * @param callback
     */
    public static void getAccount(AppContext app, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getAccount.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取用户基本信息
     * @param app
     * @param callback
     */
    public static void getUserInfo(AppContext app, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getUserInfo.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 绑定邮箱
     * @param app
     * @param email
     * @param callback
     */
    public static void bindEmail(AppContext app, String email, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("email", email);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/bindEmail.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 收货地址
     * @param app
     * @param address
     * @param callback
     */
    public static void takeAddress(AppContext app, String address, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("address", address);
        // type is fixed to "1" for this call.
        params.put("type", "1");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/takeAddress.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取用户银行卡信息
     * @param app
     * @param callback
     */
    public static void getUserBank(AppContext app, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getUserBank.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 用户实名认证
     * @param app
     * @param realName
     * @param cardId
     */
    public static void realNameAuth(AppContext app, String realName, String cardId, ResultCallback<String> callback) {
        Map<String, String> params = commonParams(app);
        params.put("realname", realName);
        params.put("cardid", cardId);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/realNameAuth.do").content(encryptBody(addSignature(params))).post(callback);
    }

    /**
     * 绑卡
     * @param app
     * @param callback
     */
    public static void bindCard(AppContext app, ResultCallback<String> callback) {
        Map<String, String> params = commonParams(app);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/bindCard.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 修改登录密码
     * @param app
     * @param oldPwd
     * @param newPwd
     * @param callback
     */
    public static void updatePassword(AppContext app, String oldPwd, String newPwd, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("oldpwd", oldPwd);
        params.put("newpwd", newPwd);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/updatePassword.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 用户修改资料
     * @param app
     * @param callback
     */
    public static void updateUserInfo(AppContext app, String lcsId, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // lcsid is the only field this update adds.
        params.put("lcsid", lcsId);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/updateUserInfo.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 用户更新头像
     * @param app
     * @param callback
     */
    public static void updateAvatar(AppContext app, byte[] headBytes, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // The avatar bytes become a Base64 string field, so they enter both the sign source, where
        // "+", "/" and "=" become %XX escapes, and the encrypted body. That body grows by one RSA
        // block per 117 bytes of JSON.
        String base64 = Base64Utils.encode(headBytes);
        params.put("headbytes", base64);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/updateUserInfo.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 邀请好友记录
     * @param app
     * @param page
     * @param callback
     */
    public static void getInviteList(AppContext app, int page, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("page", "" + page);
        // Page size is fixed at 20 here as well.
        params.put("count", "20");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/inviteList.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取Lcs列表
     * @param app
     * @param page
     * @param callback
     */
    public static void getLcsList(AppContext app, int page, int count, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("page", "" + page);
        // Unlike the fixed-size lists, the page size comes from the caller.
        params.put("count", "" + count);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getLcsList.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取Lcs详情
     * @param app
     * @param id
     * @param callback
     */
    public static void getLcsInfo(AppContext app, String id, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("lcsid", id);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getLcsInfo.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 选择Lcs
     * @param app
     * @param id
     * @param callback
     */
    public static void chooseLcs(AppContext app, String id, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // The Lcs id goes out under "id" here, whereas getLcsInfo sends it as "lcsid".
        params.put("id", id);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/chooseLcs.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 获取Lcs对话记录
     * @param app
     * @param page
     * @param count
     * @param callback
     */
    public static void getLcsTalks(AppContext app, int page, int count, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        params.put("page", page+"");
        params.put("count", count+"");
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getLcsTalks.do").content(encryptBody(addSignature(params))).post(callback);
    }


    /**
     * 向Lcs发送消息
     * @param app
     * @param content
     * @param callback
     */
    public static void talkToLcs(AppContext app, String content, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        // Free text is fine here because the sign source is URL-encoded and the body is encrypted
        // bytes.
        params.put("content", content);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/talkToLcs.do").content(encryptBody(addSignature(params))).post(callback);
    }
    

    /**
     * 首页Banner
     * @param callback
     */
    public static void getBanners(ResultCallback<String> callback) {
        // A plain GET with no parameters, sign or encryption, sent to the banner host; the
        // callback is typed String.
        new OkHttpRequest.Builder().url(SERVICE_BANNER_URL + "/mobile/getBanners.json").get(callback);
    }


    /**
     * 获取好友邀请url
     * @param app
     * @param callback
     */
    public static void getInviteUrl(AppContext app, ResultCallback<ApiResponse> callback) {
        Map<String, String> params = commonParams(app);
        new OkHttpRequest.Builder().url(SERVICE_URL + "/getInviteUrl.do").content(encryptBody(addSignature(params))).post(callback);
    }


    private static String encryptBody(Object obj){
        Gson gson = new Gson();
        // Gson writes the map as a JSON object with one property per entry; HashMap gives no fixed
        // property order, and only the sign fixes the value order.
        String toJsonStr = gson.toJson(obj);
        String result = "";
        try {
            // When the "beikejinfu.publicKey" system property is set, it replaces the built-in
            // key. getBytes() uses the default charset, which on Android is UTF-8.
            byte[] encryptByte = rsaEncrypt(toJsonStr.getBytes(), System.getProperty("beikejinfu.publicKey", PUBLIC_KEY));
            result = Base64Utils.encode(encryptByte);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }


    @SuppressLint("TrulyRandom")
    private static byte[] rsaEncrypt(byte[] content, String publickey) throws Exception{
        // The key text is Base64 of an X.509 SubjectPublicKeyInfo structure, the form
        // X509EncodedKeySpec expects.
        byte[] dataByte = Base64Utils.decode(publickey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(dataByte);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(keySpec);
        // PKCS#1 v1.5 padding takes at least 11 bytes of each block, so a block holds at most the
        // modulus length minus 11 bytes of data. The value 117 fits a 128-byte, 1024-bit modulus.
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        int inputLen = content.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(content, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(content, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the block count; this equals adding MAX_ENCRYPT_BLOCK each
            // pass.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; toByteArray has already copied the bytes.
        out.close();
        return encryptedData;
    }
    /**
     * Base64 X.509 public key, used whenever the system property is unset.
     */
    private final static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWPUuZtVxMaZnug8WVidmc3lAw/5NdNJUQF4hqRk/9JXJj4N3AiRUhzxWX/bUEUOpfBZs+EdT6+OpBdiQc5IfHXMgG46cfGZ+QLSgbgVtJ3NUMwDlCS7vM1+lNn/X1MkI05BwZoiPwdm1UpJQIu+UkDBAG0CQNfAzXEzC3d6X9OQIDAQAB";
    /**
     * Largest plaintext chunk per RSA block. With a shorter key, doFinal rejects full 117-byte
     * chunks and encryptBody falls back to returning "".
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static String md5Hex ( String message ) {
    	byte[] b;
		try {
			// Hashes the UTF-8 bytes of the already URL-encoded source, which is pure ASCII at
			// this point.
			b = MessageDigest.getInstance("MD5").digest(message.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {

			// Both MD5 and UTF-8 are required of every Java platform, so these branches only turn
			// checked exceptions into unchecked ones.
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {

			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

	    // Each byte becomes exactly two lowercase hex digits: (bb & 0xFF) maps signed bytes to
	    // 0..255, and values below 0x10 get a leading zero. So byte 0x0A gives "0a", -1 gives
	    // "ff", and the 16-byte digest gives 32 characters.
	    StringBuilder hs = new StringBuilder(b.length * 2);
	    for (byte bb : b) {
	        if ((bb & 0xFF) < 0x10) hs.append("0");
	        hs.append(Integer.toHexString(bb & 0xFF));
	    }
	    return hs.toString();
    }
}
