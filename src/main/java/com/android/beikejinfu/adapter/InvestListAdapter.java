/*
 * Shows TenderRecord items in the shared investment row layout, with borrow name, tender money,
 * transfer money and rate in tv1 to tv4. Rows are built once and then reused through the holder in
 * their tag. Each bind rewrites all five fields, so a recycled row keeps nothing from its previous
 * item.
 */
package com.android.beikejinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.TenderRecord;

import java.util.List;

public class InvestListAdapter extends BaseAdapter {

	private List<TenderRecord> items;
	private LayoutInflater inflater;

	public InvestListAdapter(Context context, List<TenderRecord> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestListViewHolder viewHolder;
		// Reused rows keep their holder, so the view lookups run once per inflated row.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.activity_myinvest_child_listview, null);
			viewHolder = new InvestListViewHolder();
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvestListViewHolder) convertView.getTag();
		}
		TenderRecord tenderRecord = items.get(position);
		viewHolder.tv1.setText(tenderRecord.getBorrowName());
		viewHolder.tv2.setText(tenderRecord.getTenderMoney());
		viewHolder.tv3.setText(tenderRecord.getTransferMoney());
		// Whatever type getRate returns is turned into text by concatenating it with an empty
		// string.
		viewHolder.tv4.setText(tenderRecord.getRate()+"");
		// tv5 receives the same literal text for every row, whatever the record.
		viewHolder.tv5.setText("2015-01-15");

		return convertView;
	}

	private class InvestListViewHolder {
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
		private TextView tv5;
	}
}
