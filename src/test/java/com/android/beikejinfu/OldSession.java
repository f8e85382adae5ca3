package com.android.beikejinfu;

import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;
import unnamed.ConfigStore;

/** The older version's state before a screen opens: the screen size the splash stores, and a demo login. */
public final class OldSession {
    private OldSession() {
    }

    public static ConfigStore store() {
        return ((WZDApplication) RuntimeEnvironment.getApplication()).getConfigStore();
    }

    /** Starts the stand-in server and stores the screen width, as SplashActivity does. */
    public static void screen() {
        AppDriver.server();
        store().put("screenWidth", "720");
    }

    /** Logs the demo user in through the old login call and stores the session and user as LoginActivity does. */
    public static void login() throws Exception {
        screen();
        signIn();
    }

    private static void signIn() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("username", "13800138000");
        params.put("password", "demo1234");
        JSONObject root = new JSONObject(OkHttpRequest.postForm("http://www.examplefin.example/api/login.html", params));
        store().put("jSessionId", root.getString("jsessionid"));
        store().put("isLogin", "1");
        JSONObject user = root.getJSONArray("user").getJSONObject(0);
        store().put("realStatus", user.getString("realStatus"));
        store().put("realName", user.getString("userRealname"));
        store().put("bankcard", user.getString("bankcard"));
    }

    /** As login; returns the test's server. */
    public static StubServer loginOnOwnServer() throws Exception {
        login();
        return AppDriver.server();
    }
}
