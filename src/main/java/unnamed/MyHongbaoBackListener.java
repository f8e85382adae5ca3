/*
 * Calls finish without setting a result here, so the screen closes with whatever result it already
 * had.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.MyHongbaoSelectActivity;

/**
 * Back button of the red packet list: closes the screen.
 */
public class MyHongbaoBackListener implements View.OnClickListener {
	private final MyHongbaoSelectActivity activity;

	public MyHongbaoBackListener(MyHongbaoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
