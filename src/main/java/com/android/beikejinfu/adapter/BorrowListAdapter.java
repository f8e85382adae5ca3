/*
 * Binds product summaries to list rows. Each row shows the title, the rate split into integer and
 * decimal parts, the term, the minimum, a type icon and a round progress bar. Rows are recycled
 * through a holder kept in the view's tag. setTypeIcon maps a product's flag to an icon and is
 * shared with the transfer list.
 */
package com.android.beikejinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.view.RoundProgressEasyBar;

import java.util.List;

/**
 * 理财产品列表数据适配器
 */
public class BorrowListAdapter extends BaseAdapter {

	/**
	 * Type icons for showflag 1 to 3; any other showflag hides the icon.
	 */
	static final int[] TYPE_ICONS = {R.drawable.object_type1, R.drawable.object_type2, R.drawable.object_type3};

	/**
	 * Held by reference, not copied: changes to the caller's list show after notifyDataSetChanged,
	 * and getCount reads its size each time.
	 */
	private List<FinancialProductIndex> items;
	private LayoutInflater inflater;

	public BorrowListAdapter(Context context, List<FinancialProductIndex> items) {
		this.inflater = LayoutInflater.from(context);// 实例化布局工具
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an id does not follow its product when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BorrowViewHolder viewHolder;
		if (convertView == null) {
			// Inflating with a null parent means the row layout's root layout params are not
			// applied.
			convertView = inflater.inflate(R.layout.fragment_child1_listview, null);
			viewHolder = new BorrowViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.object_title);
			viewHolder.rateView = (TextView) convertView.findViewById(R.id.object_rate);
			viewHolder.rateDecimalView = (TextView) convertView.findViewById(R.id.object_percent);
			viewHolder.timesView = (TextView) convertView.findViewById(R.id.object_time);
			viewHolder.minView = (TextView) convertView.findViewById(R.id.min);
			viewHolder.typeView = (ImageView) convertView.findViewById(R.id.object_type);
			viewHolder.progressBar = (RoundProgressEasyBar) convertView.findViewById(R.id.roundProgressBar);
			viewHolder.progressText = (TextView) convertView.findViewById(R.id.roundProgressBarText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BorrowViewHolder) convertView.getTag();
		}
		FinancialProductIndex product = items.get(position);
		viewHolder.titleView.setText(product.getTitle());
		viewHolder.rateView.setText(product.getRate1());
		viewHolder.rateDecimalView.setText(product.getRate2());
		viewHolder.timesView.setText(product.getTimes());
		viewHolder.minView.setText(product.getMin());
		// The recommend type serves as the flag for setTypeIcon.
		setTypeIcon(viewHolder.typeView, product.getRecommendType());
		viewHolder.progressBar.setProgress(product.getProgress());
		// A progress of 75 shows as "75%", and the same value drives the bar.
		viewHolder.progressText.setText(product.getProgress() + "%");
		return convertView;
	}

	/**
	 * Example: flag 2 passes 1 <= 2 <= 3 and shows TYPE_ICONS[1], while flag 0 or 4 hides the
	 * view. Visibility is set in both branches because a recycled row may still show an icon from
	 * an earlier product.
	 */
	static void setTypeIcon(ImageView typeView, int showflag) {
		if (showflag >= 1 && showflag <= TYPE_ICONS.length) {
			typeView.setImageResource(TYPE_ICONS[showflag - 1]);
			typeView.setVisibility(View.VISIBLE);
		} else {
			typeView.setVisibility(View.GONE);
		}
	}

	private class BorrowViewHolder {
		private TextView titleView;
		private TextView rateView;
		private TextView rateDecimalView;
		private TextView timesView;
		private TextView minView;
		private ImageView typeView;
		private RoundProgressEasyBar progressBar;
		private TextView progressText;
	}
}
