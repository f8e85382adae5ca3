/*
 * An empty Handler that ignores its activity and keeps the default handleMessage.
 */
package unnamed;

import android.os.Handler;

import com.android.beikejinfu.selfcenter.MyYuEActivity;

/**
 * The balance screen's handler; nothing sends to it (its amounts come with the intent).
 */
public class MyYuEHandler extends Handler {
	public MyYuEHandler(MyYuEActivity activity) {
	}
}
