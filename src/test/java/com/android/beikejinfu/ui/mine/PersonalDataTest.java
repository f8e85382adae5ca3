/*
 * Covers the personal data screen reached from the account screen. The avatar is shown, picked
 * through a popup from the camera or the gallery, cropped and uploaded, while the nickname and
 * address are edited in child screens whose results are passed back by hand. open signs in a fresh
 * user and follows the account row; choose opens the avatar popup, clicks an option and checks
 * that the popup closes. Native graphics mode lets a real JPEG be encoded and decoded, so the
 * uploaded image can be checked.
 */
package com.android.beikejinfu.ui.mine;

import static com.android.beikejinfu.ui.mine.MineAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDataTest {

    @Test
    public void showsTheAvatarAndUploadsANewOne() throws Exception {
        MineAccountRl3PersonalDataActivity personal = open();
        ImageView head = (ImageView) personal.findViewById(R.id.headimg);
        // The avatar counts as shown once the image loader has set a circular drawable.
        AppDriver.waitFor(() -> head.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);

        // With external storage not mounted, the gallery option stops at the storage toast instead
        // of starting an activity.
        choose(personal, R.id.tv2);
        assertEquals("无法保存上传的头像，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
        // Storage must be mounted before either option starts its activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        choose(personal, R.id.tv1);
        Intent camera = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled camera result must not lead to the crop step.
        shadowOf(personal).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNotEquals("com.android.camera.action.CROP", shadowOf(personal).peekNextStartedActivity().getAction());
        // A successful capture starts the crop intent on the same file the camera was told to
        // write.
        shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());

        choose(personal, R.id.tv2);
        Intent gallery = shadowOf(personal).getNextStartedActivityForResult().intent;
        // The gallery intent is wrapped inside another intent; the inner intent's output extra
        // names the file the screen reads back, so a 100x100 JPEG is written there.
        Uri output = ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning OK starts the upload, and success is reported by toast.
        shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, null);
        AppDriver.waitFor(() -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = MineDriver.serverUser().getHead();
        // The server stores the image under a numbered head path, and reading it back returns the
        // 100-pixel-wide image that was written.
        assertTrue(url, url.matches(".*/images/head-\\d+\\.png"));
        assertEquals(100, BitmapFactory.decodeStream(new URL(url).openStream()).getWidth());
        // The new url reaches local preferences asynchronously, after the toast.
        AppDriver.waitFor(() -> url.equals(personal.preferences.getHeadImg()));
    }

    @Test
    public void savesTheNicknameAndTheAddress() throws Exception {
        MineAccountRl3PersonalDataActivity personal = open();
        // A new user starts with the unset address label.
        assertEquals("未设置", text(personal, R.id.address));

        personal.findViewById(R.id.rl4).performClick();
        Intent nameIntent = shadowOf(personal).getNextStartedActivityForResult().intent;
        // The nickname screen is launched from the recorded intent, and its result code and intent
        // are then delivered to the personal screen by hand.
        MineAccountRl3PersonalDataPetNameActivity petName = (MineAccountRl3PersonalDataPetNameActivity) AppDriver.start(nameIntent);
        ((TextView) petName.findViewById(R.id.petname)).setText("Nick");
        petName.findViewById(R.id.save).performClick();
        AppDriver.waitFor(petName::isFinishing);
        shadowOf(personal).receiveResult(nameIntent, shadowOf(petName).getResultCode(), shadowOf(petName).getResultIntent());
        assertEquals("Nick", text(personal, R.id.petname));

        personal.findViewById(R.id.rl5).performClick();
        Intent addressIntent = shadowOf(personal).getNextStartedActivityForResult().intent;
        MineAccountRl3PersonalDataAddressActivity address = (MineAccountRl3PersonalDataAddressActivity) AppDriver.start(addressIntent);
        address.findViewById(R.id.save).performClick();
        // An empty address is rejected with a toast before anything is saved.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) address.findViewById(R.id.address)).setText("2 Test Street");
        address.findViewById(R.id.save).performClick();
        AppDriver.waitFor(address::isFinishing);
        shadowOf(personal).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The personal screen only shows a set or unset label for the address, so the saved text
        // is checked on the server user.
        assertEquals("已设置", text(personal, R.id.address));
        assertEquals("2 Test Street", MineDriver.serverUser().getAddress());
    }

    private static MineAccountRl3PersonalDataActivity open() {
        // A fresh user keeps each test's profile changes away from the others.
        MineAccountActivity account = MineDriver.account(MineDriver.newUser(), "pass1234");
        account.findViewById(R.id.rl3).performClick();
        return (MineAccountRl3PersonalDataActivity) AppDriver.follow(account);
    }

    /** Opens the avatar popup and picks one of its options. */
    private static void choose(Activity personal, int option) {
        personal.findViewById(R.id.rl3).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(option).performClick();
        // Picking an option must dismiss the popup.
        assertFalse(popup.isShowing());
    }
}
