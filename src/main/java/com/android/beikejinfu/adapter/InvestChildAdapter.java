/*
 * Adapts a list of Investment objects for a ListView. Each row is built from
 * activity_myinvest_child_listview and shows borrow name, tender time, money, waiting profit and
 * status text in tv1 to tv5. Rows are inflated once and reused through a holder kept in the view's
 * tag.
 */
package com.android.beikejinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Investment;

import java.util.List;

public class InvestChildAdapter extends BaseAdapter {

	private List<Investment> items;
	private LayoutInflater inflater;

	/**
	 * The context is used here only to get the inflater. The list is kept by reference, so changes
	 * to it appear after notifyDataSetChanged.
	 */
	public InvestChildAdapter(Context context, List<Investment> items) {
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
		InvestChildViewHolder viewHolder;
		// Inflating with a null parent ignores the ListView's layout params. Recycled views reuse
		// the holder cached in their tag instead of looking up tv1 to tv5 again.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.activity_myinvest_child_listview, null);
			viewHolder = new InvestChildViewHolder();
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvestChildViewHolder) convertView.getTag();
		}
		Investment investment = items.get(position);
		viewHolder.tv1.setText(investment.getBorrowName());
		viewHolder.tv2.setText(investment.getTenderTime());
		viewHolder.tv3.setText(investment.getMoney());
		viewHolder.tv4.setText(investment.getWaitProfit());
		viewHolder.tv5.setText(investment.getStatusText());

		return convertView;
	}

	private class InvestChildViewHolder {
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
		private TextView tv5;
	}
}
