/*
 * Reaches this package's screens the way a user would, for the tests beside it. home() starts the
 * stub server and waits for the featured product's title. detail() and buy() build on it with a
 * click followed by AppDriver.follow. logIn fills the login page, submits, waits for the server's
 * reply to start the next screen, and returns that screen, so callers receive whatever the login
 * leads to.
 */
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

/** The ways into this area's screens, as the app goes: home, its tabs, login. */
final class ProductPaths {
    private ProductPaths() {
    }

    /** Home after a first run, logged out, showing the featured product. */
    static MainActivity home() {
        AppDriver.server();
        // The first-run flag is set before MainActivity starts, so the launch reads it.
        new SharedPerferenceUtils(RuntimeEnvironment.getApplication()).setIsFirstIn();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        TextView title = (TextView) home.findViewById(R.id.title);
        // The title is filled only once the featured product arrives from the server.
        AppDriver.waitFor(() -> title.getText().length() > 0);
        return home;
    }

    /** The featured product's detail page, opened by its buy button on the home tab, loaded. */
    static ProductDetailActivity detail() {
        MainActivity home = home();
        home.findViewById(R.id.recommended_tobuy).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppDriver.follow(home);
        // detail.product is set when the product's detail has loaded.
        AppDriver.waitFor(() -> detail.product != null);
        return detail;
    }

    /** Logs in with the demo account on the login page the interceptor opened; returns what it opened next. */
    static Activity logIn(Activity login) {
        return logIn(login, "13800138000", "demo1234");
    }

    static Activity logIn(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.account_zh)).setText(phone);
        ((TextView) login.findViewById(R.id.account_mm)).setText(password);
        login.findViewById(R.id.account_submit).performClick();
        // The next activity is started only after the server answers the login, so the test waits
        // for it before following.
        AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return AppDriver.follow(login);
    }

    /** Registers a new investor with the password "pw" + its phone's last four digits. */
    static void register(String phone) {
        // For an 11-digit phone, substring(7) gives its last four digits, so a phone ending 5005
        // gets "pw5005", the password InvestRecordTest logs in with.
        AppDriver.register(phone, "pw" + phone.substring(7));
    }

    /** The buy page of the featured product, through its detail page and login. */
    static ProductToBuyActivity buy() {
        ProductDetailActivity detail = detail();
        detail.buyButton.performClick();
        // The logged-out buy click opens the login page, which leads on to the buy page.
        return (ProductToBuyActivity) logIn(AppDriver.follow(detail));
    }
}
