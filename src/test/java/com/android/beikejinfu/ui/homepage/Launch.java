/*
 * Runs the app from its launcher the way a first-time user would. It walks every screen that opens
 * until the home screen appears. On the guide it jumps to the last page and presses start. It then
 * waits for the featured product and prints the home screen's texts and a screenshot.
 */
package com.android.beikejinfu.ui.homepage;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the stand-in server and the app, from its launcher to the home screen,
 * which it prints and saves as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** Goes from the launcher to home, as a first-run user does, and returns the home screen. */
    static MainActivity launch() {
        AppDriver.server();
        // The intent comes from the package manager, so the run starts at whichever activity the
        // manifest marks as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = AppDriver.start(intent);
        // Each pass idles long enough for timed screens to move on, then follows the screen just
        // started.
        while (!(screen instanceof MainActivity)) {
            AppDriver.idle(2000);
            if (screen instanceof GuideActivity) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
                // The pager is moved to its last page before the start button is pressed.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                AppDriver.idle(500);
                screen.findViewById(R.id.bt_start).performClick();
            }
            screen = AppDriver.follow(screen);
            // A screen that starts nothing fails here, so the loop cannot go on with a null
            // screen.
            assertNotNull("the app stopped before its home screen", screen);
        }
        final MainActivity home = (MainActivity) screen;
        // Home is returned only once its featured product has loaded.
        AppDriver.waitFor(() -> home.firstFragment.borrowProduct != null);
        return home;
    }

    @Test
    public void run() throws Exception {
        MainActivity home = launch();
        View shown = home.getWindow().getDecorView();
        System.out.println("Screen: " + home.getClass().getName());
        for (String text : AppDriver.texts(shown)) {
            System.out.println("  " + text);
        }
        // The screenshot depends on the native graphics mode set on the class to draw real pixels.
        AppDriver.screenshot(home, "target/home.png");
        System.out.println("Screenshot: target/home.png");
    }
}
