/*
 * Covers the about screen and the feedback screen. The about screen dials the hotline and runs the
 * update flow, from the offer dialog to the install intent. The feedback screen rejects an empty
 * suggestion and then sends a filled one to the server.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OldAboutFeedBackTest {

    @Test
    public void aboutOffersTheNewerVersionDownloadsAndInstallsIt() {
        AppDriver.server();
        // Mounted external storage lets the update be downloaded to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A screen width is stored through OldLoginTest.store before either screen opens.
        OldLoginTest.store().put("screenWidth", "320");
        AboutUsActivity about = AppDriver.start(AboutUsActivity.class, new Intent());
        assertEquals("当前版本:V1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_item1).performClick();
        // The first item dials the number from the phone_number string resource.
        assertEquals("tel:" + AppDriver.string(R.string.phone_number), shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.about_update_text).performClick();
        // The update check answers asynchronously, and the offer must name the newer version
        // 2.0.0.
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("发现新版本 2.0.0"));
        // Accepting the offer starts the download; the install intent is only started once the
        // file is saved, hence the wait.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent opens the downloaded package by its file path, and the file name carries the
        // version.
        assertTrue(install.getData().getPath().endsWith("loanapp.v2.0.0.apk"));
    }

    @Test
    public void feedbackNeedsASuggestionAndTheServerKeepsIt() {
        StubServer server = AppDriver.server();
        OldLoginTest.store().put("screenWidth", "320");
        FeedBackActivity screen = AppDriver.start(FeedBackActivity.class, new Intent());
        // Submitting with an empty suggestion must only raise a toast.
        screen.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        OldLoginTest.type(screen, R.id.feedback_edit, "Please add a dark theme");
        OldLoginTest.type(screen, R.id.contact_edit, "demo@example.com");
        screen.findViewById(R.id.submit_button).performClick();
        // The screen finishes once the server has accepted the feedback, and the last toast
        // confirms it.
        AppDriver.waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The server keeps each suggestion as a map of both fields, so the exact pair is checked.
        assertTrue(server.suggestions().contains(Map.of("suggestion", "Please add a dark theme", "contact", "demo@example.com")));
        // The sending flag must be reset once the reply has been handled.
        assertFalse(FeedBackActivity.isSending(screen));
    }
}
