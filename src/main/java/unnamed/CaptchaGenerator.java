/*
 * Shared singleton that draws a fresh random code on each createBitmap call and keeps it as the
 * value of getCode until the next bitmap is drawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The registration screen's local picture captcha: each bitmap shows a new code of four letters
 * and digits, which getCode then returns.
 */
public class CaptchaGenerator {
	private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
	private static CaptchaGenerator instance;

	private final Random random = new Random();
	private String code;

	/**
	 * synchronized, so two threads cannot create two instances; getCode returns null before the
	 * first bitmap.
	 */
	public static synchronized CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		return instance;
	}

	public Bitmap createBitmap() {
		StringBuilder sb = new StringBuilder();
		Bitmap bitmap = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(238, 238, 238));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(32);
		for (int i = 0; i < 4; i++) {
			char c = CHARS.charAt(random.nextInt(CHARS.length()));
			sb.append(c);
			paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
			// Characters sit 27 px apart from x 10, with a baseline between 34 and 41 on the 120
			// by 48 bitmap; channels below 160 keep the text darker than the light grey
			// background.
			canvas.drawText(String.valueOf(c), 10 + i * 27, 34 + random.nextInt(8), paint);
		}
		// The code is stored only after all four characters are drawn; comparing typed input with
		// it, including letter case, is up to the caller.
		code = sb.toString();
		return bitmap;
	}

	public String getCode() {
		return code;
	}
}
