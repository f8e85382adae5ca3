/*
 * Drives RecordLoadTask. A pull-down resets pageNum to 1 and sets firstLoad, so the reply replaces
 * the rows; a pull-up asks for the current pageNum, which the last success has already advanced.
 */
package unnamed;

import android.widget.ListView;

import com.android.beikejinfu.lib.ui.PullToRefreshBase;
import com.android.beikejinfu.selfcenter.SelfInvestRecordActivity;

/**
 * The investment record list's refresh: from the first page, or at the end the next page while
 * more follow.
 */
public class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final SelfInvestRecordActivity activity;

	public RecordRefreshListener(SelfInvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNum = 1;
		SelfInvestRecordActivity.setFirstLoad(activity, true);
		new RecordLoadTask(activity).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (SelfInvestRecordActivity.isHasMore(activity)) {
			new RecordLoadTask(activity).execute();
		} else {
			// With no more pages nothing is requested, so the footer has to be completed here or
			// it would keep showing loading.
			SelfInvestRecordActivity.getRefreshListView(activity).onPullUpRefreshComplete();
		}
	}
}
