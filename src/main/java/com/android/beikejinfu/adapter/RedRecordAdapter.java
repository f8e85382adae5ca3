/*
 * Lists coupons as read-only records, each row showing amount, description and validity period.
 * Rows come from activity_my_red_listview and are reused through a holder in the view's tag.
 * Unlike RedEnvelopeAdapter, there is no selection state or click handling.
 */
package com.android.beikejinfu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Coupon;

import java.util.List;

public class RedRecordAdapter extends BaseAdapter {
	private List<Coupon> items;
	private LayoutInflater inflater;


	public RedRecordAdapter(Context context, List<Coupon> items) {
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

	/**
	 * The SimpleDateFormat lint warning is suppressed, but this method formats no dates itself.
	 * The times are shown as the model returns them.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedRecordViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_my_red_listview, null);
			viewHolder = new RedRecordViewHolder();
			viewHolder.moneyView = (TextView) convertView.findViewById(R.id.money);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RedRecordViewHolder) convertView.getTag();
		}
		Coupon coupon=items.get(position);
		viewHolder.moneyView.setText("¥ "+coupon.getAmount());
		viewHolder.contentView.setText(coupon.getDescription());
		// Builds "<create time>至<expire time>有效", meaning valid from the create time to the expire
		// time. Values "A" and "B" give "A至B有效".
		viewHolder.timeView.setText(new StringBuilder().append(coupon.getCreateTime()).append("至").append(coupon.getExpireTime()).append("有效").toString());
		
		return convertView;
	}

	private class RedRecordViewHolder {
		private TextView moneyView;
		private TextView contentView;
		private TextView timeView;
	}
}
