/*
 * Adapter for SelfHongBaoActivity's red packet list. Each row shows the packet's title, its
 * number, and the valid-from to valid-until times, all in the configured text size.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.HongBao;
import com.android.beikejinfu.selfcenter.SelfHongBaoActivity;

import java.util.ArrayList;

/**
 * Rows of the user's red packets: title, amount and the days it is valid.
 */
public class HongBaoAdapter extends ArrayAdapter<HongBao> {
	private final int resource;
	private final float textSize;

	public HongBaoAdapter(SelfHongBaoActivity activity, int resource, ArrayList<HongBao> hongBaos, float textSize) {
		super(activity, resource, hongBaos);
		this.resource = resource;
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled without a holder, so every bind looks up the three views again.
		View view = convertView != null ? convertView : View.inflate(getContext(), resource, null);
		HongBao hongBao = getItem(position);
		setText(view, R.id.hongbao_item_title, hongBao.getHbtitle());
		setText(view, R.id.hongbao_item_num, hongBao.getHbnum());
		// The start and end times from hbtime and hbdtime are joined with " ~ ".
		setText(view, R.id.hongbao_item_time, hongBao.getHbtime() + " ~ " + hongBao.getHbdtime());
		return view;
	}

	private void setText(View row, int id, String text) {
		TextView view = (TextView) row.findViewById(id);
		// The size is in sp, so it follows the user's font scale setting.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setText(text);
	}
}
