/*
 * Binds each SelfInvestR to a row of the given layout, reusing recycled rows, and applies one text
 * size to every field. recordType is public and read at each bind, so changing it affects only the
 * rows bound afterwards.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.SelfInvestR;
import com.android.beikejinfu.selfcenter.SelfInvestRecordActivity;

import java.util.ArrayList;

/**
 * Rows of the user's investment records: product, rate, term, and by recordType the interest
 * received (1, the settled ones) or the amount invested (2, the ones being repaid).
 */
public class RecordAdapter extends ArrayAdapter<SelfInvestR> {
	private final int resource;
	private final float textSize;
	public int recordType;

	public RecordAdapter(SelfInvestRecordActivity activity, int resource, ArrayList<SelfInvestR> records, float textSize,
			int recordType) {
		super(activity, resource, records);
		this.resource = resource;
		this.textSize = textSize;
		this.recordType = recordType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; all four fields are rewritten below, so no stale text
		// remains.
		View view = convertView != null ? convertView : View.inflate(getContext(), resource, null);
		SelfInvestR record = getItem(position);
		setText(view, R.id.invest_item_product, record.getSelf_investrecord_product());
		setText(view, R.id.invest_item_rate, record.getSelf_investrecord_yearrate());
		setText(view, R.id.invest_item_time, record.getSelf_investrecord_time());
		// Only type 1 shows interest; every other type, 2 included, shows the invested amount.
		setText(view, R.id.invest_item_money, recordType == 1 ? record.getRepaymentYesinterest() : record.getSelf_investrecord_inum());
		return view;
	}

	private void setText(View row, int id, String text) {
		TextView view = (TextView) row.findViewById(id);
		// The size is in sp, so it follows the user's font scale as well as the screen density.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setText(text);
	}
}
