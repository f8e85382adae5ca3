/*
 * Lists the investment records of a product, one row per record with the user name, the time and
 * the amount, recycling rows through a holder kept in the view's tag.
 */
package com.android.beikejinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Reward;

import java.util.List;

/**
 * 投资记录列表数据适配器
 */
public class InvestRecordAdapter extends BaseAdapter {

	/**
	 * The caller's list, held without copying, so getCount and getView read it live.
	 */
	private List<Reward> items;
	private LayoutInflater inflater;

	public InvestRecordAdapter(Context context, List<Reward> items) {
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
		// Positions serve as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with no parent, so the row layout's root layout params are dropped.
			convertView = inflater.inflate(R.layout.activity_invest_record_listview, null);
			viewHolder = new RecordViewHolder();
			viewHolder.userNameView = (TextView) convertView.findViewById(R.id.userName);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			viewHolder.moneyView = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecordViewHolder) convertView.getTag();
		}
		// All three views are set on every bind, so a recycled row shows nothing from its earlier
		// record.
		Reward reward = items.get(position);
		viewHolder.userNameView.setText(reward.getUsername());
		viewHolder.timeView.setText(reward.getTime());
		viewHolder.moneyView.setText(reward.getMoney());
		return convertView;
	}

	/**
	 * The views are looked up only once per inflated row.
	 */
	private class RecordViewHolder {
		private TextView userNameView;
		private TextView timeView;
		private TextView moneyView;
	}
}
