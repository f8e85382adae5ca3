/*
 * Lists Investment records with the same row layout as InvestChildAdapter. The last two columns
 * show profit already received and its time, in place of waiting profit and status. A holder
 * cached in each row's tag keeps the five TextViews, so recycled rows are only rebound.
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

public class InvestDetailAdapter extends BaseAdapter {

	private List<Investment> items;
	private LayoutInflater inflater;

	/**
	 * Keeps the caller's list by reference. getCount and getItem read it directly, so an empty
	 * list gives an empty ListView.
	 */
	public InvestDetailAdapter(Context context, List<Investment> items) {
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
		InvestDetailViewHolder viewHolder;
		// The first use inflates the row and caches its views. Later calls get the cached holder
		// back from getTag.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.activity_myinvest_child_listview, null);
			viewHolder = new InvestDetailViewHolder();
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvestDetailViewHolder) convertView.getTag();
		}
		// The position indexes the list directly. Item ids are just positions, so they shift when
		// the list changes.
		Investment investment = items.get(position);
		viewHolder.tv1.setText(investment.getBorrowName());
		viewHolder.tv2.setText(investment.getTenderTime());
		viewHolder.tv3.setText(investment.getMoney());
		viewHolder.tv4.setText(investment.getGotProfit());
		viewHolder.tv5.setText(investment.getProfitTime());

		return convertView;
	}

	private class InvestDetailViewHolder {
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
		private TextView tv5;
	}
}
