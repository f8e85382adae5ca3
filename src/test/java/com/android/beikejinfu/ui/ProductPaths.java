package com.android.beikejinfu.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.squareup.okhttp.Request;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The ways into this area's screens, as the app goes: home, its tabs, login. */
final class ProductPaths {
    private ProductPaths() {
    }

    /** Home after a first run, logged out, showing the featured product. */
    static MainActivity home() {
        AppDriver.server();
        new SharedPerferenceUtils(RuntimeEnvironment.getApplication()).setIsFirstIn();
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

    /** A fragment of the home screen or of one of its fragments. */
    static <T extends Fragment> T fragment(MainActivity home, Class<T> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            List<Fragment> children = f.getChildFragmentManager().getFragments();
            for (Fragment c : children == null ? Collections.<Fragment>emptyList() : children) {
                if (cls.isInstance(c)) {
                    return cls.cast(c);
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Logs in with the demo account on the login page the interceptor opened; returns what it opened next. */
    static Activity logIn(Activity login) {
        return logIn(login, "13800138000", "demo1234");
    }

    static Activity logIn(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.account_zh)).setText(phone);
        ((TextView) login.findViewById(R.id.account_mm)).setText(password);
        login.findViewById(R.id.account_submit).performClick();
        AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return AppDriver.follow(login);
    }

    /** Sends one request of the app's and waits for its reply. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<ResultCallback<T>> request) {
        Object[] reply = new Object[1];
        request.accept(new ResultCallback<T>() {
            @Override
            public void onError(Request r, Exception e) {
                reply[0] = e;
            }

            @Override
            public void onResponse(T response) {
                reply[0] = response;
            }
        });
        AppDriver.waitFor(() -> reply[0] != null);
        return (T) reply[0];
    }

    /** Registers a new investor with the password "pw" + its phone's last four digits. */
    static void register(String phone) {
        AppDriver.server();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        call(cb -> app.sendSmsCode(phone, "2", cb));
        call(cb -> app.register(phone, AppDriver.server().lastSmsCode(phone), "pw" + phone.substring(7), "", cb));
    }

    /** The buy page of the featured product, through its detail page and login. */
    static ProductToBuyActivity buy() {
        ProductDetailActivity detail = detail();
        detail.buyButton.performClick();
        return (ProductToBuyActivity) logIn(AppDriver.follow(detail));
    }
}
