/*
 * Holds the signed-in session for the whole app and fronts the server calls that the screens make.
 * Login state is written to the config store as "1" or "0". The user and the balance live only in
 * memory, while the token and the saved phone and password sit in prefs. The home screen registers
 * its MainActivity and tab pager here, so that a background login can rebuild a tab. Every request
 * method forwards to a static ApiClient call with the same callback, and most pass this
 * application as the context.
 */
package com.android.beikejinfu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.beikejinfu.adapter.TabPagerAdapter2;
import com.android.beikejinfu.api.ApiClient;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.squareup.okhttp.Request;

/**
 * The application of the newer version: login state, the user, and the server calls the screens
 * make (each hands on to ApiClient).
 */
public class AppContext extends WZDApplication {
    /**
     * Created in onCreate and null before it runs, so getPrefs and loginWithStoredCredentials need
     * the application to have started.
     */
    private SharedPerferenceUtils prefs;
    private UserInfo userInfo;
    /**
     * Boxed and starting at 0.0; setBalance may store null, which getUsableMoney then returns as
     * it is.
     */
    private Double balance = 0.0;
    /**
     * Set by the home screen; stays null until it registers, and the reference is kept afterwards.
     */
    private MainActivity mainActivity;
    /**
     * Null until setTabController runs, and selectTab does nothing before that.
     */
    private TabPagerAdapter2 tabController;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new SharedPerferenceUtils(this);
    }

    public SharedPerferenceUtils getPrefs() {
        return prefs;
    }

    public void setLoggedIn(boolean loggedIn) {
        // Stored as the strings "1" and "0" under "isLogin", not as a boolean.
        getConfigStore().put("isLogin", loggedIn ? "1" : "0");
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Same as setUserInfo: the user is kept only in memory, and nothing is written to prefs.
     */
    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The balance goes back to 0.0 rather than null, so getUsableMoney still returns a number
     * after this.
     */
    public void clearUserInfo() {
        userInfo = null;
        balance = 0.0;
    }

    public Double getUsableMoney() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public PackageInfo getAppPackageInfo() {
        // Flag 0 asks for no extra sections. If the lookup fails, an empty PackageInfo is returned
        // so that callers never get null, but its fields, such as versionName, are unset.
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false rather than a crash.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setTabController(TabPagerAdapter2 tabController) {
        this.tabController = tabController;
    }

    /** Has the home pager build the tab's page anew, e.g. the Mine tab after a login. */
    public void selectTab(int index) {
        if (tabController != null) {
            tabController.markRefreshed(index);
        }
    }

    public void setCurrentTab(int index) {
        selectTab(index);
    }

    /**
     * Logs in again with the phone and password saved at the last login or registration, and has
     * the Mine tab built anew signed in, as a login on the login screen does.
     */
    public void loginWithStoredCredentials() {
        // Reads the phone and password from prefs at call time; whatever the prefs return is sent
        // as it is.
        ApiClient.login(prefs.getZuesU(), prefs.getZuesP(), new ResultCallback<ApiResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only prints the stack trace, so the login state and the token
                // stay as they were.
                e.printStackTrace();
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Code 0 is success. Any other code leaves the session unchanged and shows the
                // user no message.
                if (response.getCode() == 0) {
                    // The token is saved before the flag is set, so code that sees isLogin as "1"
                    // also finds the new token.
                    prefs.setToken(response.getToken());
                    setLoggedIn(true);
                    // Index 3 is the fourth page of the home pager; if no pager is registered,
                    // this does nothing.
                    selectTab(3);
                }
            }
        });
    }

    public void registerWithStoredCredentials() {
        // Does exactly what loginWithStoredCredentials does; no register request is sent.
        loginWithStoredCredentials();
    }

    /**
     * These account calls pass no context to ApiClient, unlike the calls further down that act for
     * the signed-in user.
     */
    public void login(String phone, String password, ResultCallback callback) {
        ApiClient.login(phone, password, callback);
    }

    public void register(String phone, String code, String password, String inviteCode, ResultCallback callback) {
        ApiClient.register(phone, code, password, inviteCode, callback);
    }

    public void logout(ResultCallback callback) {
        ApiClient.logout(this, callback);
    }

    public void changePassword(String oldPassword, String newPassword, ResultCallback callback) {
        ApiClient.updatePassword(this, oldPassword, newPassword, callback);
    }

    public void sendSmsCode(String phone, String type, ResultCallback callback) {
        ApiClient.getVerificationCode(phone, type, callback);
    }

    public void forgotPassword(String phone, String code, String password, ResultCallback callback) {
        ApiClient.forgotPassword(phone, code, password, callback);
    }

    /**
     * ApiClient receives this application rather than the caller's context, so no activity is
     * handed to the request.
     */
    public void getBorrowList(Context context, String type, int page, int sortBy, int order, ResultCallback callback) {
        ApiClient.getBorrowList(this, type, page, sortBy, order, callback);
    }

    public void getBorrowTenders(Context context, String borrowId, int page, ResultCallback callback) {
        ApiClient.getBorrowTenders(this, borrowId, page, callback);
    }

    public void getMineMessage(Context context, int page, int size, ResultCallback callback) {
        ApiClient.getMineMessage(this, page, size, callback);
    }

    public void transfer(Context context, String borrowId, String tenderId, String type, ResultCallback callback) {
        ApiClient.transfer(this, borrowId, tenderId, type, callback);
    }

    public void getTrades(Context context, int page, ResultCallback callback) {
        ApiClient.getTrades(this, page, callback);
    }

    public void bindEmail(Context context, String email, ResultCallback callback) {
        ApiClient.bindEmail(this, email, callback);
    }

    public void realNameAuth(Context context, String realName, String cardId, ResultCallback callback) {
        ApiClient.realNameAuth(this, realName, cardId, callback);
    }

    public void getTransDetail(String borrowId, String transId, ResultCallback callback) {
        ApiClient.getTransDetail(this, borrowId, transId, callback);
    }

    public void requestProductDetail(String borrowId, ResultCallback callback) {
        ApiClient.getBorrowDetail(this, borrowId, callback);
    }

    public void getProfitList(Context context, String type, int page, ResultCallback callback) {
        ApiClient.getProfitList(this, type, page, callback);
    }

    /**
     * refreshUserInfo and requestUserInfo make the same request; the caller's callback decides
     * what to do with the result.
     */
    public void refreshUserInfo(ResultCallback callback) {
        ApiClient.getUserInfo(this, callback);
    }

    public void requestUserInfo(ResultCallback callback) {
        ApiClient.getUserInfo(this, callback);
    }

    public void requestAccount(ResultCallback callback) {
        ApiClient.getAccount(this, callback);
    }

    /**
     * Makes the same request as requestAccount. The balance field is not updated here, only
     * through setBalance.
     */
    public void fetchBalance(ResultCallback callback) {
        ApiClient.getAccount(this, callback);
    }

    public void getIndexBorrow(ResultCallback callback) {
        ApiClient.getIndexBorrow(this, callback);
    }

    /**
     * Banners are requested without the application context.
     */
    public void requestBannerList(ResultCallback callback) {
        ApiClient.getBanners(callback);
    }

    public void getTenderList(Context context, String type, int page, ResultCallback callback) {
        ApiClient.getTenderList(this, type, page, callback);
    }

    public void getTransferList(Context context, String type, int page, ResultCallback callback) {
        ApiClient.getTransList(this, type, page, callback);
    }

    public void getRedEnvelopes(Context context, int page, int count, ResultCallback callback) {
        ApiClient.getRedpackList(this, page, count, callback);
    }

    /**
     * Makes the same request as getRedEnvelopes.
     */
    public void fetchRedEnvelopes(Context context, int page, int count, ResultCallback callback) {
        ApiClient.getRedpackList(this, page, count, callback);
    }

    /**
     * money and redPacketIds go to the tender request as strings, without being parsed.
     */
    public void buyProduct(Context context, String id, String money, String redPacketIds, ResultCallback callback) {
        ApiClient.tender(this, id, money, redPacketIds, callback);
    }

    /**
     * Forwards to ApiClient.charge, and the callback receives whatever that request returns.
     */
    public void fetchAssetSummary(Context context, ResultCallback callback) {
        ApiClient.charge(this, callback);
    }

    public void fetchWithdrawInfo(Context context, ResultCallback callback) {
        ApiClient.withdraw(this, callback);
    }

    public void bindBankCard(ResultCallback callback) {
        ApiClient.bindCard(this, callback);
    }

    public void updateAddress(Context context, String address, ResultCallback callback) {
        ApiClient.takeAddress(this, address, callback);
    }

    public void uploadHead(byte[] head, ResultCallback callback) {
        ApiClient.updateAvatar(this, head, callback);
    }

    public void markMessageRead(String id, ResultCallback callback) {
        ApiClient.updateMineMessage(this, id, callback);
    }

    public void submitFeedback(String title, String content, ResultCallback callback) {
        // ApiClient.feedback takes the callback before the title and content, so its order differs
        // from this method's parameters.
        ApiClient.feedback(this, callback, title, content);
    }

    public void loadInviteFriends(Context context, int page, ResultCallback callback) {
        ApiClient.getInviteList(this, page, callback);
    }

    public void loadInviteUrl(Context context, ResultCallback callback) {
        ApiClient.getInviteUrl(this, callback);
    }

    public void getFinancierList(Context context, int page, int count, ResultCallback callback) {
        ApiClient.getLcsList(this, page, count, callback);
    }

    public void getFinancierInfo(Context context, String id, ResultCallback callback) {
        ApiClient.getLcsInfo(this, id, callback);
    }

    public void chooseLcs(Context context, String id, ResultCallback callback) {
        ApiClient.chooseLcs(this, id, callback);
    }

    public void getFinancierTalks(Context context, int page, int count, ResultCallback callback) {
        ApiClient.getLcsTalks(this, page, count, callback);
    }

    public void talkToFinancier(Context context, String content, ResultCallback callback) {
        ApiClient.talkToLcs(this, content, callback);
    }
}
