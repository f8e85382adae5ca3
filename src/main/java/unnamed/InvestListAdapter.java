/*
 * Adapter for the account log list. Each InvestInfo row fills four text views from its type, time,
 * amount and balance getters, all sized the same in sp.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.InvestInfo;
import com.android.beikejinfu.selfcenter.InvestListActivity;

import java.util.ArrayList;

/**
 * Rows of the account log: kind, time, amount and the balance after it.
 */
public class InvestListAdapter extends ArrayAdapter<InvestInfo> {
	private final int resource;
	private final float textSize;

	public InvestListAdapter(InvestListActivity activity, int resource, ArrayList<InvestInfo> infos, float textSize) {
		super(activity, resource, infos);
		this.resource = resource;
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is used, so setText looks up each view on every bind.
		View view = convertView != null ? convertView : View.inflate(getContext(), resource, null);
		InvestInfo info = getItem(position);
		setText(view, R.id.log_item_type, info.getInvest_type());
		setText(view, R.id.log_item_time, info.getItime());
		// The amount comes from getInvest_inum and the balance from getUseMoney, shown as given.
		setText(view, R.id.log_item_money, info.getInvest_inum());
		setText(view, R.id.log_item_balance, info.getUseMoney());
		return view;
	}

	private void setText(View row, int id, String text) {
		TextView view = (TextView) row.findViewById(id);
		// Applied on each bind, so a recycled row never keeps another size.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setText(text);
	}
}
