/*
 * Shows the myyue_tip string resource through DialogHelper.showMessage. The string is read at
 * click time, so it follows the current resources.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.selfcenter.MyYuEActivity;

/**
 * The balance screen's tip icon: tells what the amounts mean.
 */
public class MyYuETipClickListener implements View.OnClickListener {
	private final MyYuEActivity activity;

	public MyYuETipClickListener(MyYuEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.showMessage(activity, activity.getString(R.string.myyue_tip));
	}
}
