/*
 * Adapter for InvestRecordActivity's list. Each InvestRecord fills three text views with its user
 * name, money and creation time, all set to the given size in sp.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.beikejinfu.InvestRecordActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.InvestRecord;

import java.util.ArrayList;

/**
 * Rows of a loan's investment records: who, how much, when.
 */
public class InvestRecordAdapter extends ArrayAdapter<InvestRecord> {
	private final int resource;
	private final float textSize;

	public InvestRecordAdapter(InvestRecordActivity activity, int resource, ArrayList<InvestRecord> records, float textSize) {
		super(activity, resource, records);
		this.resource = resource;
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so each bind rewrites all three texts and sizes; a new
		// row is inflated without a parent.
		View view = convertView != null ? convertView : View.inflate(getContext(), resource, null);
		InvestRecord record = getItem(position);
		setText(view, R.id.record_user, record.getUserName());
		setText(view, R.id.record_money, record.getMoney());
		setText(view, R.id.record_time, record.getCreateTime());
		return view;
	}

	private void setText(View row, int id, String text) {
		TextView view = (TextView) row.findViewById(id);
		// COMPLEX_UNIT_SP scales the size with the user's font setting.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setText(text);
	}
}
