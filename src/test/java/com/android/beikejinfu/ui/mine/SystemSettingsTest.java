/*
 * Goes through the system settings screen as the demo user: clearing the cache, checking for
 * updates, opening its three information pages and logging out. Cache clearing, the update check
 * and logout finish asynchronously, so each is followed by polling for its visible result. Logout
 * is then confirmed both on the home screen and by the server refusing an account request.
 */
package com.android.beikejinfu.ui.mine;

import static com.android.beikejinfu.ui.mine.MineAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsTest {

    @Test
    public void clearsTheCacheChecksForUpdatesOpensItsPagesAndLogsOut() throws Exception {
        MainActivity home = MineDriver.mineTab(MineDriver.DEMO, "demo1234");
        home.findViewById(R.id.mine_settings).performClick();
        MineAccountRl10SystemSettingsActivity settings = (MineAccountRl10SystemSettingsActivity) AppDriver.follow(home);
        assertEquals("V1.0", text(settings, R.id.version));

        // A 2048-byte file in a subfolder gives the cleaner something nested to delete; afterwards
        // the file is gone and the size label reads 0.0Byte.
        File cached = new File(settings.getCacheDir(), "pages/page.tmp");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        settings.findViewById(R.id.rl3).performClick();
        AppDriver.waitFor(() -> settings.confirmDialog != null);
        assertEquals("已成功清理缓存", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString());
        assertFalse(cached.exists());
        assertEquals("0.0Byte", text(settings, R.id.cache));

        // The previous alert dialog is remembered, so the wait ends only when the update check
        // shows a new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        settings.findViewById(R.id.rl4).performClick();
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("发现新版本 2.0.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Each row opens the web page screen with a title and a url; only the url's file name is
        // compared, with everything up to the last slash removed.
        int[] rows = {R.id.rl5, R.id.rl6, R.id.rl7};
        String[] pages = {"帮助中心 help.html", "安全保障 safe.html", "关于我们 about.html"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(MineWebView.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getStringExtra("title") + " " + page.getStringExtra("url").replaceAll(".*/", ""));
        }
        // The about page also opens through the navigator, and its title bar is checked.
        ActivityNavigator.openAboutUs(settings);
        assertEquals("关于我们", text(AppDriver.follow(settings), R.id.include_title));

        settings.findViewById(R.id.quit).performClick();
        AppDriver.waitFor(settings::isFinishing);
        assertEquals("成功退出当前账号", ShadowToast.getTextOfLatestToast());
        // The home screen updates its signed-in view after settings finishes, so the clock runs
        // 100 ms before the check.
        AppDriver.idle(100);
        assertEquals(View.VISIBLE, home.findViewById(R.id.signedin_not).getVisibility());
        // The server session has ended too, so an account request is refused.
        ApiResponse account = AppDriver.call(cb -> MineDriver.app().requestAccount(cb));
        assertEquals("please log in", account.getMsg());
        home.findViewById(R.id.mine_settings).performClick();
        // Once logged out, the settings screen hides the quit button.
        assertEquals(View.GONE, AppDriver.follow(home).findViewById(R.id.quit).getVisibility());
    }
}
