/*
 * Tests the lock a signed-in user meets on coming back to the app. The helper away stops and
 * restarts a screen and moves the stored back time earlier to fake the time spent away. It returns
 * whatever the screen started on its return. A short absence starts nothing. After more than five
 * minutes, a stored gesture opens the verify screen with type 222; without one, login opens with
 * params 44.
 */
package com.android.beikejinfu.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.ui.AccountLoginActivity;
import com.android.beikejinfu.ui.gesture.GestureVerifyActivity;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl10SystemSettingsAboutUsActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReLockTest {

    /** Leaves the app from the screen, comes back the given seconds later; returns what the screen opened. */
    private static Intent away(ActivityController<?> screen, long seconds) {
        Context app = RuntimeEnvironment.getApplication();
        // The ActivityManager's running-process list is emptied before the screen is stopped.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        screen.pause().stop();
        SharedPerferenceUtils prefs = new SharedPerferenceUtils(app);
        // Stopping the screen must have recorded a back time, or the shift below would mean
        // nothing.
        assertTrue(prefs.getBackTime() > 0);
        // Moving the back time earlier by the given seconds stands for time spent away, so no real
        // waiting is needed.
        prefs.setBackTime(prefs.getBackTime() - seconds);
        screen.restart().resume();
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    @Test
    public void aSignedInUserBackAfterFiveMinutesDrawsTheGestureOrLogsIn() {
        AppDriver.server();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.setLoggedIn(true);
        new SharedPerferenceUtils(app).setGesturePassword("1235");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Sixty seconds away starts nothing; 301 seconds is past the five-minute limit and opens
        // the lock.
        assertNull(away(home, 60));
        Intent verify = away(home, 301);
        assertEquals(GestureVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(222, verify.getIntExtra("type", 0));

        // Turning the gesture flag off makes the same return open login instead of the lock.
        new SharedPerferenceUtils(app).setGesturePassword(false);
        Intent login = away(Robolectric.buildActivity(MineAccountRl10SystemSettingsAboutUsActivity.class, new Intent()).setup(), 301);
        // The intent is resolved through the package manager, so the check is on where it lands
        // rather than on a component it carries.
        assertEquals(AccountLoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(login, 0).activityInfo.name);
        assertEquals(44, login.getIntExtra("params", 0));
    }
}
