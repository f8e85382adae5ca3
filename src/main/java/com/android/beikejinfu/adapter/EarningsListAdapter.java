/*
 * Feeds a ListView with fund records, one row per record showing time, amount, usable balance and
 * status text. getView inflates a row once and caches its four TextViews in a holder stored as the
 * view's tag, so recycled rows skip the view lookups. The amount's color depends on whether its
 * text holds a plus sign.
 */
package com.android.beikejinfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.FundRecord;

import java.util.List;

public class EarningsListAdapter extends BaseAdapter {

	private Context context;
	private List<FundRecord> items;
	private LayoutInflater inflater;

	public EarningsListAdapter(Context context, List<FundRecord> items) {
		super();
		this.inflater = LayoutInflater.from(context);// 实例化布局工具
		this.context=context;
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
		EarningsListViewHolder viewHolder;
		// A null convertView means no recycled row is available. A non-null one must carry the
		// holder set below, or the cast in the else branch fails.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.activity_mine_dsearnings_listview, null);
			viewHolder = new EarningsListViewHolder();
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.usableView = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EarningsListViewHolder) convertView.getTag();
		}
		FundRecord fundRecord=items.get(position);
		viewHolder.timeView.setText(fundRecord.getTime());
		viewHolder.moneyView.setText(fundRecord.getMoney());
		
		// Text containing "+", such as "+100.00", gets the money color resource. Any other text,
		// such as "-50.00", gets the fixed color #50AA43. getMoney() must not return null here.
		if(fundRecord.getMoney().contains("+")){
			viewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.money));
		}else{
			viewHolder.moneyView.setTextColor(Color.parseColor("#50AA43")); 
		}
		viewHolder.usableView.setText(fundRecord.getUsableMoney());
		viewHolder.statusView.setText(fundRecord.getStatusDesc());

		return convertView;
	}

	private class EarningsListViewHolder {
		private TextView timeView;
		private TextView moneyView;
		private TextView usableView;
		private TextView statusView;
	}
}
