/*
 * Starts TotalAssetDetailActivity with no extras; the detail screen's rows come from its own
 * requests through AssetDetailRefreshListener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.beikejinfu.selfcenter.TotalAssetDetailActivity;
import com.android.beikejinfu.selfcenter.TotalAssetMainActivity;

/**
 * The asset summary's total: opens the asset detail (the account log).
 */
public class AssetLayoutClickListener implements View.OnClickListener {
	private final TotalAssetMainActivity activity;

	public AssetLayoutClickListener(TotalAssetMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, TotalAssetDetailActivity.class));
	}
}
