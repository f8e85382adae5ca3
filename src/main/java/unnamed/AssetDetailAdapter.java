/*
 * ArrayAdapter over the activity's TotalAsset list that fills each row's four text views from one
 * record, all at the text size given at construction.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.TotalAsset;
import com.android.beikejinfu.selfcenter.TotalAssetDetailActivity;

import java.util.ArrayList;

/**
 * Rows of the asset detail: kind, time, amount and the balance after it.
 */
public class AssetDetailAdapter extends ArrayAdapter<TotalAsset> {
	private final int resource;
	/**
	 * Applied to every cell on every bind, so recycled rows keep the same size.
	 */
	private final float textSize;

	public AssetDetailAdapter(TotalAssetDetailActivity activity, int resource, ArrayList<TotalAsset> assets, float textSize) {
		super(activity, resource, assets);
		this.resource = resource;
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the row the ListView offers when there is one, otherwise inflates the layout
		// without a parent; the layout must hold all four ids, or findViewById returns null and
		// setText throws.
		View view = convertView != null ? convertView : View.inflate(getContext(), resource, null);
		TotalAsset asset = getItem(position);
		setText(view, R.id.log_item_type, asset.getType());
		setText(view, R.id.log_item_time, asset.getDealTime());
		setText(view, R.id.log_item_money, asset.getOperateMoney());
		setText(view, R.id.log_item_balance, asset.getTotalMoney());
		return view;
	}

	private void setText(View row, int id, String text) {
		TextView view = (TextView) row.findViewById(id);
		// Given in sp, so the size is scaled by the user's font setting.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setText(text);
	}
}
