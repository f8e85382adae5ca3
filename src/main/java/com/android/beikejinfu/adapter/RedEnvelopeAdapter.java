/*
 * Shows coupons as a selectable list and keeps a running summary in two TextViews owned by the
 * caller. The constructor marks every row unchecked, then checks rows whose id appears in the
 * given selected-id list and adds their amounts and count. EnvelopeClickListener handles clicks
 * and updates the package-visible fields that getView reads to draw each icon.
 */
package com.android.beikejinfu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Coupon;

import java.util.List;

public class RedEnvelopeAdapter extends BaseAdapter {
	private List<Coupon> items;
	private LayoutInflater inflater;
	TextView amountView;
	TextView countView;
	List<Long> selectedIds;
	@SuppressLint("UseSparseArrays")
	SparseArray<Boolean> checkedStates = new SparseArray<Boolean>();
	int totalAmount = 0;
	int selectedCount = 0;


	public RedEnvelopeAdapter(Context context, List<Coupon> items, TextView amountView, TextView countView, List<Long> selectedIds) {
		this.inflater = LayoutInflater.from(context);// 实例化布局工具
		this.items = items;
		this.amountView=amountView;
		this.countView=countView;
		amountView.setText("0.00");
		for(int i=0;i<items.size();i++)
		{
			checkedStates.put(i, false);
		}
		
		this.selectedIds=selectedIds;
		// For each preselected id, every row is scanned and a matching row is checked and counted.
		// A duplicate id in selectedIds adds that row's amount and count again.
		for(long selectedId : selectedIds)
		{
			for(int i=0;i<items.size();i++)
			{
				if(items.get(i).getId()==selectedId)
				{
					checkedStates.put(i, true);
					selectedCount++;
					totalAmount += items.get(i).getAmount();
					// The text and tag are rewritten on each match. With no match, amountView
					// stays at "0.00" and countView is left untouched.
					amountView.setText(new StringBuilder().append(totalAmount).append(".00").toString());
					countView.setText(new StringBuilder().append(selectedCount).toString());
					amountView.setTag(selectedIds);
				}
			}
		}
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
		RedEnvelopeViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_red_envelope_listview, null);
			viewHolder = new RedEnvelopeViewHolder();
			viewHolder.typeView=(TextView) convertView.findViewById(R.id.typeMessage);
			viewHolder.moneyView=(TextView) convertView.findViewById(R.id.money);
			viewHolder.iconView=(ImageView) convertView.findViewById(R.id.red_listview_iv1);
			viewHolder.backgroundView=(LinearLayout) convertView.findViewById(R.id.redbg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RedEnvelopeViewHolder) convertView.getTag();
		}
		final Coupon coupon=items.get(position);
		viewHolder.moneyView.setText("¥"+coupon.getAmount()+"0");
		viewHolder.typeView.setText(coupon.getDescription());
		
		if(checkedStates.get(position))
		{
			viewHolder.iconView.setBackgroundResource(R.drawable.red_checked);
		}
		else
		{
			viewHolder.iconView.setBackgroundResource(R.drawable.red_unchecked);
		}
		
		// Odd positions use hbbg1 and even positions use hbbg2, so backgrounds alternate down the
		// list.
		if(position % 2 == 1){
			viewHolder.backgroundView.setBackgroundResource(R.drawable.hbbg1);
		}else{
			viewHolder.backgroundView.setBackgroundResource(R.drawable.hbbg2);
		}
		final ImageView checkBox=viewHolder.iconView;
		// A new listener is set on every bind, so a recycled row toggles the coupon now at this
		// position rather than the one it showed before.
		convertView.setOnClickListener(new EnvelopeClickListener(this, position, checkBox, coupon));
		return convertView;
	}

	private class RedEnvelopeViewHolder {
		private TextView typeView;
		private TextView moneyView;
		private ImageView iconView;
		private LinearLayout backgroundView;
	}
}
