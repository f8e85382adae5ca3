package com.android.beikejinfu.ui.mine;

import android.content.Intent;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import stubserver.StubServer;

/** The ways into the Mine screens, as the app goes: signed in, the Mine tab, its head and buttons. */
final class MinePaths {
    static final String DEMO = "13800138000";

    private MinePaths() {
    }

    /** The test's server, the app pointed at it. */
    static StubServer server() {
        return AppDriver.server();
    }

    static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /** A new account, registered as the app registers one (SMS code, then register); password "pass1234". */
    static String newUser() {
        String phone = "13" + (100000000 + new Random().nextInt(900000000));
        AppDriver.register(phone, "pass1234");
        return phone;
    }

    /** Home on the Mine tab, signed in with the stored phone and password as the app signs in again, the user's info loaded. */
    static MainActivity mineTab(String phone, String password) {
        MineDriver.login(phone, password);
        new SharedPerferenceUtils(app()).setIsFirstIn();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        home.findViewById(R.id.ll4).performClick();
        AppDriver.waitFor(() -> app().getUserInfo() != null);
        return home;
    }

    /** The signed-in user as the server now holds it. */
    static UserInfo serverUser() throws Exception {
        ApiResponse reply = AppDriver.call(cb -> app().refreshUserInfo(cb));
        return UserInfo.fromJson((JSONObject) reply.getList().get(0));
    }

    /** The account details screen, opened by the head on the Mine tab. */
    static MineAccountActivity account(String phone, String password) {
        MainActivity home = mineTab(phone, password);
        home.findViewById(R.id.mine_head).performClick();
        return (MineAccountActivity) AppDriver.follow(home);
    }
}
