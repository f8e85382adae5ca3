/*
 * Adapter for selectable red packet rows. A view holder cached in each row's tag keeps the title,
 * amount, time and check box views, so the lookups happen only when a row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.HongBao;

import java.util.List;

/**
 * Rows of red packets: title, value, and the time it is valid, with a check box to pick it.
 */
public class HongBaoAdapter2 extends ArrayAdapter<HongBao> {
	private final int resource;
	private final float textSize;

	public HongBaoAdapter2(Context context, int resource, List<HongBao> items, float textSize) {
		super(context, resource, items);
		this.resource = resource;
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = View.inflate(getContext(), resource, null);
			InvestViewHolder holder = new InvestViewHolder();
			holder.titleText = (TextView) view.findViewById(R.id.hongbao_title);
			holder.numText = (TextView) view.findViewById(R.id.hongbao_num);
			holder.timeText = (TextView) view.findViewById(R.id.hongbao_time);
			holder.checkBox = (CheckBox) view.findViewById(R.id.hongbao_check);
			// Set once per inflated row and only for the title; the other texts keep the layout's
			// size.
			holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			view.setTag(holder);
		}
		// Every row reaching here, new or recycled, carries its holder.
		InvestViewHolder holder = (InvestViewHolder) view.getTag();
		HongBao hongBao = getItem(position);
		holder.titleText.setText(hongBao.getHbtitle());
		// The amount gets the 元 suffix, e.g. hbnum "50" shows as "50元"; the times are joined with
		// " 至 ".
		holder.numText.setText(hongBao.getHbnum() + "元");
		holder.timeText.setText(hongBao.getHbtime() + " 至 " + hongBao.getHbdtime());
		return view;
	}
}
