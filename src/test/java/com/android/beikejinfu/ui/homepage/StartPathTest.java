/*
 * Tests the start path. A first run goes through the guide to home and clears the first-run flag.
 * A later run goes straight to home from the start screen. When a gesture is stored, a later run
 * goes to the gesture lock with type -101 instead.
 */
package com.android.beikejinfu.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.ui.StartActivity;
import com.android.beikejinfu.ui.gesture.GestureVerifyActivity;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void firstRunGoesThroughTheGuideToHomeShowingTheFeaturedProduct() {
        MainActivity home = Launch.launch();
        // Getting through the guide clears the first-run flag.
        assertFalse(new SharedPerferenceUtils(home).getIsFirstIn());
        assertEquals("Steady Growth 30", home.firstFragment.borrowProduct.getTitle());
        assertTrue(AppDriver.texts(home.getWindow().getDecorView()).contains("Steady Growth 30"));
    }

    @Test
    public void laterRunGoesHomeOrToTheGestureLock() {
        AppDriver.server();
        // Marking the first run done makes the start screen skip the guide.
        new SharedPerferenceUtils(RuntimeEnvironment.getApplication()).setIsFirstIn();
        StartActivity start = AppDriver.start(StartActivity.class, new Intent());
        // The start screen moves on only after a delay, which the idle covers before its started
        // activity is read.
        AppDriver.idle(1800);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // A stored gesture sends the same start to the lock with type -101 in place of home.
        new SharedPerferenceUtils(RuntimeEnvironment.getApplication()).setGesturePassword("1235");
        StartActivity locked = AppDriver.start(StartActivity.class, new Intent());
        AppDriver.idle(1800);
        next = shadowOf(locked).getNextStartedActivity();
        assertEquals(GestureVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-101, next.getIntExtra("type", 0));
    }
}
