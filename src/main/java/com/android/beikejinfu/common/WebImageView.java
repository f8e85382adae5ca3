/*
 * Image view that either shows a bitmap from an input stream stretched to exactly 174 by 54
 * pixels, or hands a URL to a load task. That task runs with execute, or with executeOnExecutor on
 * a supplied executor.
 */
package com.android.beikejinfu.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;

import unnamed.WebImageLoadTask;
import unnamed.WebImageExecutorTask;

public class WebImageView extends ImageView {
	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebImageView(Context context) {
		super(context);
	}

	public void setNativeImage(InputStream iStream) {
		Bitmap bitmap = BitmapFactory.decodeStream(iStream);
		// An undecodable stream yields null and leaves the view unchanged.
		if (bitmap != null) {
			int bmpHeight = bitmap.getHeight();
			int bmpWidth = bitmap.getWidth();
			// 写一个缩放矩阵
			Matrix matrix = new Matrix();
			// 宽度缩放比例
			float scaleWidth = (float) 174 / bmpWidth;
			// 高度缩放比例
			float scaleHeight = (float) 54 / bmpHeight;
			matrix.postScale(scaleWidth, scaleHeight);
			// The true flag applies filtering so the scaled bitmap is smoothed.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
			this.setImageBitmap(bitmap);
		}
	}

	public void setImageUrl(String urlString) {
		WebImageLoadTask imageTask = new WebImageLoadTask(this);
		imageTask.execute(urlString);
	}

	public void setImageUrl(String urlString, ExecutorService executor) {
		WebImageExecutorTask imageTask = new WebImageExecutorTask(this);
		imageTask.executeOnExecutor(executor, urlString);
	}
}
