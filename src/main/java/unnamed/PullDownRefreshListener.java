/*
 * Callback that is handed the PullDownScrollView whose refresh it should run.
 */
package unnamed;

import com.android.beikejinfu.lib.ui.PullDownScrollView;

public interface PullDownRefreshListener {
	void onRefresh(PullDownScrollView view);
}
