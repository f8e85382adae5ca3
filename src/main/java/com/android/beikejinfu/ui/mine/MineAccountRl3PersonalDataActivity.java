/*
 * Personal-data screen. It shows the nickname, an address-set marker and a circular avatar, and
 * opens the nickname and address editors. Choosing an avatar goes through HeadImagePopupWindow to
 * choosePhotoSource, which creates timestamped file URIs under PORTRAIT_DIR. It then starts either
 * the camera (request 1) or a cropping gallery pick (request 0). A camera shot is sent to the crop
 * action (request 2). onActivityResult sends finished results to uploadHeadImage, which decodes
 * the crop file, shows it rounded and uploads it as PNG bytes. photoUri, cropUri, cropFile and
 * cropPath carry state between these calls.
 */
package com.android.beikejinfu.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;
import com.android.beikejinfu.utils.BitmapUtils;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.ToastUtils;
import com.android.beikejinfu.view.HeadImagePopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MineAccountRl3PersonalDataActivity extends BaseSwipeActivity implements
		View.OnClickListener {

	/**
	 * Built once when the class loads, from the external storage root plus an app folder.
	 */
	private final static String PORTRAIT_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Beikejinfu/Portrait/";

	private static final int DEFAULT_SIZE = 100;

	Activity activity;
	AppContext appContext;

	private TextView nameText, addressText;

	private ImageView headImage;
	private Bitmap bitmap;
	private Uri photoUri, cropUri;
	private File cropFile;
	private String cropPath;

	/**
	 * Side length used both for the requested crop output and for decoding the cropped file.
	 */
	private final int imageSize = 100;
	UserInfo user;
	
	private HeadImagePopupWindow photoPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl3personaldata);
		activity = this;
		appContext = (AppContext) getApplicationContext();
		user = appContext.getUserInfo();
		initViews();
	}

	private void initViews() {
		setTitleText("个人资料");

		findViewById(R.id.rl4).setOnClickListener(this);
		findViewById(R.id.rl3).setOnClickListener(this);
		findViewById(R.id.rl5).setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.petname);
		addressText = (TextView) findViewById(R.id.address);

		headImage = (ImageView) findViewById(R.id.headimg);


		// Shows only whether an address exists, never the address text itself.
		if(user!=null && !user.getAddress().equalsIgnoreCase(""))
			addressText.setText("已设置");

		// 显示头像
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.mine_head)
				.showImageForEmptyUri(R.drawable.mine_head)
				.showImageOnFail(R.drawable.mine_head)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer())
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();

		// Loads the image at preferences.getHeadImg() into a circle; an empty address or a failed
		// load shows mine_head instead.
		ImageLoader.getInstance().displayImage(preferences.getHeadImg(), headImage, options);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl4:// 昵称
			ActivityNavigator.openPetName(activity);
			break;
		case R.id.rl3:// 头像
			// The listener is an inner class, so it can reach photoPopup and choosePhotoSource.
			photoPopup = new HeadImagePopupWindow(activity, new PhotoSourceListener());
			photoPopup.showAtLocation((View) activity.findViewById(R.id.layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl5:// 联系地址
			ActivityNavigator.openAddressEdit(activity);
			break;
		default:
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both switches run for every result: this one handles child screens by result code, and
		// the next handles photo steps by request code.
		switch (resultCode) {
		case 101://成功
			nameText.setText(data.getStringExtra("result"));
			break;
		case 102://添加地址成功
			addressText.setText("已设置");
			break;
		default:
			break;
		}
		switch (requestCode) {
		// A camera photo (1) that was taken still needs a separate crop. The gallery (0) crops inside
		// the picker, so gallery and crop (2) results go straight to upload.
		case 1:
			// A cancelled camera shot is not cropped, so nothing further happens for it.
			if (resultCode == RESULT_OK)
				startCrop(photoUri, cropUri);
			break;
		case 0:
		case 2:
			// Runs for any result code; uploadHeadImage returns without doing anything unless
			// cropPath is set and the crop file exists.
			uploadHeadImage();
			break;
		default:
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void choosePhotoSource(int viewId) {
		// Without mounted storage no file paths are made and nothing is launched.
		if (Environment.getExternalStorageState() // 检查是否已加载SD卡
				.equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(PORTRAIT_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			// Both files share one yyyyMMddHHmmss stamp, giving bkjf_<stamp>.jpg for the photo and
			// bkjf_crop_<stamp>.jpg for the crop.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			String time = format.format(new Date());
			String fileName = "bkjf_" + time + ".jpg";
			String cropName = "bkjf_crop_" + time + ".jpg";
			cropPath = PORTRAIT_DIR + cropName;
			cropFile = new File(cropPath);
			photoUri = Uri.fromFile(new File(PORTRAIT_DIR, fileName));
			cropUri = Uri.fromFile(cropFile);
			// The gallery path writes straight to cropUri; the camera path writes to photoUri and
			// is cropped into cropUri later.
			if (viewId == R.id.tv2) {
				pickFromGallery(cropUri);
			} else if (viewId == R.id.tv1) {
				startCamera(photoUri);
			}
		} else {
			ToastUtils.showToast(activity, "无法保存上传的头像，请检查SD卡是否挂载");
		}
	}

	private void startCamera(Uri output) {
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera saves the full image to the given file, which startCrop
		// then reads.
		camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
		startActivityForResult(camera, 1);
	}

	private void pickFromGallery(Uri output) {
		Intent pick = new Intent(Intent.ACTION_PICK);
		pick.setType("image/*");
		// Requests a square 1:1 crop of imageSize by imageSize pixels written to output, so no
		// separate crop step is needed.
		pick.putExtra("output", output);
		pick.putExtra("crop", "true");
		pick.putExtra("aspectX", 1);
		pick.putExtra("aspectY", 1);
		pick.putExtra("outputX", imageSize);
		pick.putExtra("outputY", imageSize);
		startActivityForResult(Intent.createChooser(pick, "选择图片"), 0);
	}

	private void startCrop(Uri input, Uri output) {
		// The crop reads the camera file and writes a square imageSize crop to the output URI.
		Intent crop = new Intent("com.android.camera.action.CROP");
		crop.setDataAndType(input, "image/*");
		crop.putExtra("output", output);
		crop.putExtra("crop", "true");
		crop.putExtra("aspectX", 1);
		crop.putExtra("aspectY", 1);
		crop.putExtra("outputX", imageSize);
		crop.putExtra("outputY", imageSize);
		startActivityForResult(crop, 2);
	}

	private void uploadHeadImage() {  
	
		if (!StringUtils.isEmpty(cropPath) && cropFile.exists()) {
			// Decodes the crop at about 100 by 100 pixels; a null result skips both display and
			// upload.
			bitmap = BitmapUtils.decodeBitmap(cropPath, imageSize, imageSize);
			if (bitmap != null) {
				// A radius of half the width makes the corners meet, so a 100-pixel-wide image
				// shows as a circle.
				headImage.setImageBitmap(BitmapUtils.toRoundCorner(bitmap,bitmap.getWidth() / 2));
				// The full bitmap is uploaded, not the rounded copy shown on screen.
				appContext.uploadHead(toPngBytes(bitmap),new UpdateHeadCallback(this));
			}
		}
	}

	/** 头像转为PNG字节 */
	public byte[] toPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		return output.toByteArray();
	}

	/** 头像来源监听器 */
	public class PhotoSourceListener implements View.OnClickListener {
		@Override
		public void onClick(View v) { 
			// The popup is dismissed before the chosen source is launched.
			photoPopup.dismiss(); 
			switch (v.getId()) {
			case R.id.tv1:// 拍照 
				choosePhotoSource(R.id.tv1);
				break;
			case R.id.tv2:// 从相册选择 
				choosePhotoSource(R.id.tv2);
				break; 
			default:
				break;
			}
		}
	}

}
