/*
 * Static helpers that set up the state earlier screens would leave behind, so a test can open a
 * later screen directly. screen starts the app server and stores a screen width the way the splash
 * does. login does the same and then logs the demo user in through the old log-in screen.
 */
package com.android.beikejinfu;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.ConfigStore;

/** The older version's state before a screen opens: the screen size the splash stores, and a demo login. */
public final class OldSession {
    /**
     * Holds only static helpers and is never created.
     */
    private OldSession() {
    }

    public static ConfigStore store() {
        return ((WZDApplication) RuntimeEnvironment.getApplication()).getConfigStore();
    }

    /** Starts the stand-in server and stores the screen width, as SplashActivity does. */
    public static void screen() {
        AppDriver.server();
        // The tests that use this skip the splash, so a fixed width is written for the screens
        // that read screenWidth.
        store().put("screenWidth", "720");
    }

    /** Logs the demo user in on the old login screen; returns the test's server. */
    public static StubServer login() throws Exception {
        screen();
        OldLoginTest.logIn();
        // AppDriver.server() is called again to hand the test the server handle after logging in.
        return AppDriver.server();
    }
}
