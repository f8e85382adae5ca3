/*
 * Accepts a TotalAssetMainActivity but keeps no reference to it; onClick performs no action.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.selfcenter.TotalAssetMainActivity;

/**
 * The asset summary's second click listener; nothing attaches it.
 */
public class AssetDetailClickListener implements View.OnClickListener {
	public AssetDetailClickListener(TotalAssetMainActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
