package com.android.beikejinfu.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The ways into this area's screens, as the app goes: home, the featured product, login. */
final class ProductPaths {
    private ProductPaths() {
    }

    /** Home after a first run, showing the featured product. */
    static MainActivity home() {
        AppDriver.server();
        new SharedPerferenceUtils(RuntimeEnvironment.getApplication()).setIsFirstIn();
        // The login page formats phone numbers as the country does (China: spaces, which it removes).
        Locale.setDefault(Locale.CHINA);
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        TextView title = (TextView) home.findViewById(R.id.title);
        AppDriver.waitFor(() -> title.getText().length() > 0);
        return home;
    }

    /** The featured product's detail page, opened by its buy button on the home tab, loaded. */
    static ProductDetailActivity detail() {
        MainActivity home = home();
        home.findViewById(R.id.recommended_tobuy).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppDriver.follow(home);
        AppDriver.waitFor(() -> detail.product != null);
        return detail;
    }

    /** Logs in with the demo account on the login page the interceptor opened; returns what it opened next. */
    static Activity logIn(Activity login) {
        ((TextView) login.findViewById(R.id.account_zh)).setText("13800138000");
        ((TextView) login.findViewById(R.id.account_mm)).setText("demo1234");
        login.findViewById(R.id.account_submit).performClick();
        AppDriver.idle(3000);
        for (int i = 0; i < 50 && shadowOf(login).peekNextStartedActivity() == null; i++) { AppDriver.idle(100); try { Thread.sleep(100);} catch (Exception e) {} }
        System.out.println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " logged=" + ((com.android.beikejinfu.AppContext) login.getApplication()).isLoggedIn() + " finishing=" + login.isFinishing() + " next=" + shadowOf(login).peekNextStartedActivity() + " user=" + ((com.android.beikejinfu.AppContext) login.getApplication()).getUserInfo());
        AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return AppDriver.follow(login);
    }
}
