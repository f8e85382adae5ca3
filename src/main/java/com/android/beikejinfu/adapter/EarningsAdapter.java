/*
 * Adapter over a list of borrow records. Each row is built from the earnings row layout, with four
 * text columns kept in a holder in the view's tag.
 */
package com.android.beikejinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.BorrowRecord;

import java.util.List;

/**
 * Lists borrow records in the earnings row layout; only the third column comes from each record.
 */
public class EarningsAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the caller's list and this adapter share the same entries.
	 */
	private List<BorrowRecord> items;
	private LayoutInflater inflater;

	public EarningsAdapter(Context context, List<BorrowRecord> items) {
		super();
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
		// The position doubles as the id, so ids change when records are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EarningsViewHolder viewHolder;
		// Holder lookups run only when a row is inflated. A recycled row already carries its
		// holder in the tag, and every column is set again on each bind, so no text stays from an
		// earlier position.
		if (convertView == null) {

			// A null parent means the layout's root layout params are not applied.
			convertView = inflater.inflate(
					R.layout.activity_mine_ljearnings_listview, null);
			viewHolder = new EarningsViewHolder();
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EarningsViewHolder) convertView.getTag();
		}
		viewHolder.tv1.setText("XXXXXX");
		viewHolder.tv2.setText("1/12");
		// The record's money is set exactly as getMoney returns it, with no formatting.
		viewHolder.tv3.setText(items.get(position).getMoney());
		viewHolder.tv4.setText("2015-01-01");

		return convertView;
	}

	/**
	 * Holds the four column views, found once at inflation so that binding skips findViewById on
	 * every scroll.
	 */
	private class EarningsViewHolder {
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
	}
}
