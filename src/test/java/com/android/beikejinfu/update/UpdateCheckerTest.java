/*
 * Drives the app's update check through MainActivity under Robolectric and reads the resulting
 * dialogs, toasts and started intents through shadows. One test follows an offered update through
 * its download to the install intent. Another points the download at an unreachable address. The
 * last covers the up-to-date reply and a forced update fed straight into VersionCheckCallback. The
 * UpdateChecker singleton's progressBar and downloadDialog fields are read directly.
 */
package com.android.beikejinfu.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.ui.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * Blocks in AppDriver.waitFor until some alert dialog has been shown, then returns the most
     * recent one; if several were shown, only the last is returned.
     */
    static AlertDialog dialog() {
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedFromTheServerAndInstalled() throws Exception {
        AppDriver.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        AlertDialog offer = dialog();
        assertEquals("Stand-in update: bug fixes.", shadowOf(offer).getMessage().toString());
        assertEquals("发现新版本 2.0.0", shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).isCancelable());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data URI is the path of the downloaded file, read back here, and its text
        // must equal the package body served.
        assertEquals("stand-in update package\n", Files.readString(new File(install.getData().getPath()).toPath()));
        // A progress of 100 shows the download ran to its end, and its progress dialog must
        // already be closed when the install intent starts.
        assertEquals(100, UpdateChecker.getInstance().progressBar.getProgress());
        assertFalse(UpdateChecker.getInstance().downloadDialog.isShowing());
    }

    @Test
    public void aFailedDownloadClosesItsDialogAndSaysSo() {
        AppDriver.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.start(MainActivity.class, new Intent());
        AlertDialog offer = dialog();
        // The address changes only after the offer is showing, so the version check has already
        // finished; port 1 on loopback normally has no listener, so the download's connection
        // fails.
        System.setProperty("beikejinfu.server", "http://127.0.0.1:1");
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UpdateChecker checker = UpdateChecker.getInstance();
        // The null check is needed because the download dialog may not exist yet when the wait
        // starts; the wait ends once it exists and is closed again.
        AppDriver.waitFor(() -> checker.downloadDialog != null && !checker.downloadDialog.isShowing());
        assertEquals("无法下载安装文件，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNewerVersionIsSaidOnlyWhenAskedAndAForcedOneCannotBeSkipped() throws Exception {
        AppDriver.server();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Sets the installed versionCode to 200 through the shadow package manager before the
        // activity starts, so the check at start offers nothing, as the null dialog assertion
        // below shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 200;
        MainActivity home = AppDriver.start(MainActivity.class, new Intent());
        AppDriver.idle(2000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        UpdateChecker checker = UpdateChecker.getInstance();
        checker.checkUpdate(home, true);
        assertEquals("您当前已经是最新版本", shadowOf(dialog()).getMessage().toString());

        // The callback gets a response directly, offering 3.0.0 with versioncode 300 and force 1;
        // the dialog is read without waiting, so onResponse must show it before returning.
        new VersionCheckCallback(checker, false).onResponse(new ApiResponse("{\"code\":0,\"count\":1,\"msg\":\"\",\"token\":\"\",\"tag\":\"\",\"list\":"
                + "[{\"versionname\":\"3.0.0\",\"versioncode\":300,\"force\":1,\"comments\":\"Must update.\",\"downloadurl\":\"/download/x.apk\"}],\"sign\":\"\"}"));
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 3.0.0", shadowOf(forced).getTitle().toString());
        // A forced update can't be cancelled, and its negative button reads "Exit".
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals("退出", forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
