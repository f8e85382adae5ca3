/*
 * Pull-to-refresh handler for the red packet list that starts a HongBaoLoadTask. Both directions
 * share the activity's pageNum, which the task advances after each successful page.
 */
package unnamed;

import android.widget.ListView;

import com.android.beikejinfu.lib.ui.PullToRefreshBase;
import com.android.beikejinfu.selfcenter.SelfHongBaoActivity;

/**
 * The red packet list's refresh: from the first page, or at the end the next page while more
 * follow.
 */
public class HongBaoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final SelfHongBaoActivity activity;

	public HongBaoRefreshListener(SelfHongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNum = 1;
		// Makes the coming reply replace the rows instead of adding to them.
		SelfHongBaoActivity.setFirstLoad(activity, true);
		new HongBaoLoadTask(activity).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (SelfHongBaoActivity.isHasMore(activity)) {
			new HongBaoLoadTask(activity).execute();
		} else {
			// Without this the pull-up footer would keep spinning, since no task will complete it.
			SelfHongBaoActivity.getRefreshListView(activity).onPullUpRefreshComplete();
		}
	}
}
