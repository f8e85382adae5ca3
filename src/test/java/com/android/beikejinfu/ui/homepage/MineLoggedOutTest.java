package com.android.beikejinfu.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineLoggedOutTest {

    @Test
    public void showsTheLoginEntryWhichOpensLogin() {
        AppDriver.server();
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        ((View) home.tabTitles[3].getParent()).performClick();
        View mine = home.mineFragment.getView();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.signedin_not).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.signedin_yes).getVisibility());
        assertEquals("--  --  --", ((TextView) mine.findViewById(R.id.zzc)).getText().toString());

        mine.findViewById(R.id.login).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(65683, login.getIntExtra("params", 0));
    }
}
