/*
 * Drives the app like a user under Robolectric. Each test calls server() first, which replaces the
 * previous test's server and sets two system properties to the new one's base URL and public key.
 * start, follow and fragment reach screens. idle and waitFor pump the paused main looper while
 * network threads answer. texts, draw, call and register read and act on what a user would see.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.EmailUtils;
import com.squareup.okhttp.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/** Runs the app in Robolectric against the stand-in server, as a person would. */
public final class AppDriver {
    /**
     * The current server and the Application it was started for. A changed Application is how a
     * new test is noticed, because Robolectric gives each test a fresh one.
     */
    private static StubServer server;
    private static Application serverApp;

    private AppDriver() {
    }

    /**
     * Starts a stand-in server for the running test (a fresh one, with the data file's state, for
     * each test) and points the app at it. Also forgets the last click that EmailUtils.isFastClick
     * keeps in a static field, which would outlive a test.
     */
    public static synchronized StubServer server() {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            // Half of Long.MIN_VALUE rather than MIN_VALUE itself, so subtracting it from a
            // current time stays within long range. The current time minus MIN_VALUE would
            // overflow.
            ReflectionHelpers.setStaticField(EmailUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
            if (server != null) {
                // The previous test's server is stopped before a new one replaces it.
                server.stop();
            }
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            serverApp = RuntimeEnvironment.getApplication();
        }
        // Set on every call, not only when a server starts, so the properties always name the
        // server that is returned.
        System.setProperty("beikejinfu.server", server.baseUrl());
        System.setProperty("beikejinfu.publicKey", server.publicKey());
        return server;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            // Loads the class named by the intent's component; an intent without a component fails
            // here with a NullPointerException.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one started last, or returns null. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second follow does not start
        // the same screen again.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs everything that falls due,
        // such as delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; replies arrive from the network threads. */
    public static void waitFor(BooleanSupplier condition) {
        // A 15 second wall-clock limit, so a condition that never holds fails the assertion
        // instead of hanging the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs what is already queued on the main looper, such as messages posted from network
            // threads. The 20 ms sleep then gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the text views under the given view that are on the screen. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or off-screen view is skipped together with all its children, so only visible
        // text is collected.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        // Empty texts are left out, and the list is in depth-first view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Sends one request of the app's and waits for its reply (or the exception it failed with). */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<ResultCallback<T>> request) {
        // A one-element array lets the anonymous callback store the reply; a local variable it
        // captures would have to be final. Null means no reply yet, so a response that is itself
        // null would run into the timeout.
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
        waitFor(() -> reply[0] != null);
        // On failure the slot holds the exception. The cast to T is unchecked, so a caller gets a
        // ClassCastException only where it uses the value as T. register ignores the value and
        // never sees it.
        return (T) reply[0];
    }

    /** Registers a new user, as the app does: an SMS code, then the registration with it. */
    public static void register(String phone, String password) {
        StubServer server = server();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // The code is read back from the server's lastSmsCode instead of an SMS. Neither reply is
        // checked, so a failed registration only shows up in later steps.
        call(cb -> app.sendSmsCode(phone, "2", cb));
        call(cb -> app.register(phone, server.lastSmsCode(phone), password, "", cb));
    }

    /** A fragment of the screen, or of one of its fragments. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Searches the activity's fragments and one level of their children, in manager order, and
        // returns the first instance of the class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            List<Fragment> children = f.getChildFragmentManager().getFragments();
            // A null child list is treated as empty.
            for (Fragment c : children == null ? Collections.<Fragment>emptyList() : children) {
                if (cls.isInstance(c)) {
                    return cls.cast(c);
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Draws the pattern (node numbers 1-9, row by row) with one finger on the given gesture area. */
    public static void draw(Activity screen, int area, String pattern) {
        View view = screen.findViewById(area);
        // Assumes the grid spans the screen width in three equal columns. For example, 320 px wide
        // gives a cell of 106 px, and node 5 (index 4) is touched at column 1 and row 1, both 106
        // + 53 = 159.
        int cell = view.getResources().getDisplayMetrics().widthPixels / 3;
        // Sends one more event than there are nodes. For example, "123" sends DOWN on 1, MOVE on
        // 2, MOVE on 3, then UP on 3 again, because the index is clamped to the last node. An
        // empty pattern throws at charAt.
        for (int k = 0; k <= pattern.length(); k++) {
            int node = pattern.charAt(Math.min(k, pattern.length() - 1)) - '1';
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k < pattern.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, node % 3 * cell + cell / 2f, node / 3 * cell + cell / 2f, 0));
        }
        // Gives the screen 1.5 s of looper time for work it delays after the gesture.
        idle(1500);
    }

    public static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
